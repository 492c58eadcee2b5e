package com.caldario.sspoken;

/**
 * 属性字段id
 *
 */
public final class AttrIds{
}
