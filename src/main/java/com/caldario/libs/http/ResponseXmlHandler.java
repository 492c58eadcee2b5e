/*
 * SAX handler that records the text of the ret, errcode and msg elements. startElement remembers
 * the open tag and endElement clears it, so characters assigns text only while one of these three
 * tags is open. Read getRet and getMsg after the parse has finished.
 */
package com.caldario.libs.http;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ResponseXmlHandler extends DefaultHandler {

    private String currentTag; // 解析的当前元素名称

    public int getRet() {
        return ret;
    }

    public String getMsg() {

        return msg;
    }

    private int ret; // 成功失败标识
    private int errcode; // 错误码
    private String msg;// 提示信息

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        currentTag = qName; // 记录当前的元素名称

    }

    @Override
    public void characters(char[] ch, int start, int length) {
        String value = new String(ch, start, length);
        if ("ret".equals(currentTag)) {
            // Text that is not a number makes parseInt throw NumberFormatException out of the
            // parse.
            ret = Integer.parseInt(value);
        } else if ("errcode".equals(currentTag)) {
            errcode = Integer.parseInt(value);
        } else if ("msg".equals(currentTag)) {
            msg = value;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Clearing the tag stops text between elements, such as whitespace after </ret>, from
        // reaching characters while a tag is still set.
        currentTag = null;
    }

}
