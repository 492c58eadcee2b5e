/*
 * Serializable base class that holds a long _id, which subclasses inherit and access through
 * get_id and set_id.
 */
package com.caldario.libs.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = -635484015267913538L;
    private long _id;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
