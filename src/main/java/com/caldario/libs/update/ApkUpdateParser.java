package com.caldario.libs.update;

import com.caldario.libs.bean.ApkUpdateInfo;
import com.caldario.libs.http.ResponseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one ApkUpdateInfo from the SAX events of an update document. Read the result with
 * getApkInfo once parsing has ended.
 */
public class ApkUpdateParser extends ResponseXmlHandler
{

    /** apk更新信息 */
    private ApkUpdateInfo apkInfo;

    private String currentTag;

    private List<String> infoList;

    /** The open element's text so far, as the parser may deliver it in several calls. */
    private String text = "";

    /**
     * 解析完成后返回apk更新信息
     * 
     * @return 返回ApkUpdateInfo类型的更新信息
     */
    public ApkUpdateInfo getApkInfo()
    {
        return apkInfo;
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes)
    {
        super.startElement(uri, localName, name, attributes);

        // Created on the first element, so getApkInfo returns null for a document with no
        // elements.
        if (apkInfo == null)
        {
            apkInfo = new ApkUpdateInfo();
        }

        // The open tag tells characters() which field the text belongs to. It is cleared on every
        // end tag.
        currentTag = name;
        text = "";

        // An updateInfo element starts a fresh list, and the info elements inside it append to
        // that list. info elements must therefore come after an updateInfo element.
        if ("updateInfo".equals(name))
        {
            infoList = new ArrayList<String>();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        super.characters(ch, start, length);

        // One text can come in several calls (e.g. around "&amp;"); each call sets the field from
        // all of the element's text so far.
        text = text + new String(ch, start, length);
        String chars = text;

        if ("versionCode".equals(currentTag))
        {
            // Integer.parseInt throws NumberFormatException unless the text is a plain integer,
            // with no surrounding whitespace.
            apkInfo.setVersionCode(Integer.parseInt(chars));
        }
        else if ("versionName".equals(currentTag))
        {
            apkInfo.setVersionName(chars);
        }
        else if ("minVersionCode".equals(currentTag))
        {
            apkInfo.setMinVersionCode(Integer.parseInt(chars));
        }
        else if ("info".equals(currentTag))
        {
            // A later part of the same line replaces the part added before it.
            if (chars.length() > length)
            {
                infoList.remove(infoList.size() - 1);
            }
            infoList.add(chars);
        }
        else if ("downloadUrl".equals(currentTag))
        {
            apkInfo.setDownloadUrl(chars);
        }
        else if ("fileName".equals(currentTag))
        {
            apkInfo.setFileName(chars);
        }
    }

    @Override
    public void endElement(String uri, String localName, String name)
    {
        super.endElement(uri, localName, name);
        
        // Closing updateInfo copies the collected lines, in document order, into the array kept on
        // the info object.
        if ("updateInfo".equals(name))
        {
            String[] infos = new String[infoList.size()];
            infoList.toArray(infos);
            apkInfo.setUpdateInfos(infos);
        }

        // Text between an end tag and the next start tag matches no field, so it is ignored.
        currentTag = null;
    }

    @Override
    public void endDocument() throws SAXException
    {
        super.endDocument();
    }

}
