/*
 * Empty concrete subclass through which callers reach StorageHelper's static path helpers.
 */
package com.caldario.storage;

public class DefaultStorageHelper extends StorageHelper {

}
