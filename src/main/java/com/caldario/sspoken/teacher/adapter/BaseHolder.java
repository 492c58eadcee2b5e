/*
 * Empty base type; LabelHolder extends it to add a label.
 */
package com.caldario.sspoken.teacher.adapter;

class BaseHolder
{
   
}
