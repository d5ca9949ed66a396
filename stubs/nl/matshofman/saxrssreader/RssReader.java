// Stand-in for the SAX RSS reader library, which no registry serves: reads an RSS 2.0 feed with
// the JDK's SAX parser.
package nl.matshofman.saxrssreader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssReader {
	public static RssFeed read(URL url) throws SAXException, IOException {
		RssFeed feed = new RssFeed();
		try (InputStream in = url.openStream()) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				RssItem item;
				StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName, String name, Attributes attributes) {
					if (name.equals("item")) {
						item = new RssItem();
					}
					text.setLength(0);
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					text.append(ch, start, length);
				}

				@Override
				public void endElement(String uri, String localName, String name) {
					// Text outside an item is dropped, so this stub never reads the channel's
					// title, link or description, unlike the library, whose RssFeed carries them.
					if (item == null) {
						return;
					}
					String value = text.toString().trim();
					switch (name) {
						case "title": item.title = value; break;
						case "link": item.link = value; break;
						case "description": item.description = value; break;
						case "content:encoded": item.content = value; break;
						case "pubDate": item.pubDate = Date.from(ZonedDateTime.parse(value, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant()); break;
						case "item": feed.rssItems.add(item); item = null;
					}
				}
			});
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		return feed;
	}
}
