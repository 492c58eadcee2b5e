/*
 * Gson type token for a List of AsyncHttpRequest.AttachmentUpload, holding the AsyncHttpRequest it
 * was built with.
 */
package com.caldario.libs.http;

import java.util.List;

class AttachmentListType extends com.google.gson.reflect.TypeToken<List<AsyncHttpRequest.AttachmentUpload>>
    {
        final AsyncHttpRequest request;

        AttachmentListType(AsyncHttpRequest request)
        {
            this.request = request;
        }
    }
