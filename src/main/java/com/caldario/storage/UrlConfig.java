/*
 * Reads url.xml from the database directory into a shared static list of maps, each holding the
 * urlType and urlPath text of one url element, and answers path lookups by list position.
 * getUrlPath loads the list lazily on first use through loadUrls, which also reassigns urlList, so
 * later lookups read that same list.
 */
package com.caldario.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UrlConfig {
	
	/**
	 * Stays null until the first load; when getUrlPath finds no file, it is set back to null, so
	 * the next lookup tries the load again.
	 */
	private static ArrayList<HashMap<String, String>> urlList = null;
	
	public static ArrayList<HashMap<String, String>> loadUrls() {
		urlList = new ArrayList<HashMap<String, String>>();
		File file = new File(DefaultStorageHelper.getDatabasePath() + "/" + "url.xml");
		// A missing file yields null, not an empty list.
		if(!file.exists()){
			return null;
		}
		try (InputStream inputStream = new FileInputStream(file)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning off external general and parameter entities stops the parser from resolving
			// entities declared outside the file; a parser that rejects these features is used
			// unchanged.
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getElementsByTagName("url");
			int size = nodeList.getLength();
			// Each url element needs urlType and urlPath children whose first child carries text;
			// otherwise an unchecked exception escapes, since only checked exceptions are caught
			// here.
			for (int i = 0; i < size; ++i) {
				HashMap<String, String> urlMap = new HashMap<String, String>();
				Element element = (Element) nodeList.item(i);
				Element urlType = (Element) element.getElementsByTagName("urlType").item(0);
				String strUrlType = urlType.getFirstChild().getNodeValue();
				urlMap.put("urlType", strUrlType);
				Element urlPath = (Element)element.getElementsByTagName("urlPath").item(0);
				String strUrlPath = urlPath.getFirstChild().getNodeValue();
				urlMap.put("urlPath", strUrlPath);
				urlList.add(urlMap);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return urlList;
	}
	
	/**
	 * urlType is a zero-based list position, not matched against the urlType element text; for
	 * example 1 returns the second url entry's path, and 5 with three entries returns null.
	 */
	public static String getUrlPath(int urlType) {
		String urlPath = null;
		if(urlList==null){
			urlList = loadUrls();
		}
		if (urlList!=null && !urlList.isEmpty() && urlType<urlList.size()) {
			urlPath = urlList.get(urlType).get("urlPath");
		}
		return urlPath;
	}
}
