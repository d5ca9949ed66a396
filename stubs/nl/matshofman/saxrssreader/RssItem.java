// Stand-in for the SAX RSS reader library, which no registry serves: one <item> of a feed.
package nl.matshofman.saxrssreader;

import java.util.Date;

public class RssItem {
	String link, title, content, description;
	Date pubDate;

	public String getLink() { return link; }

	public String getTitle() { return title; }

	public String getContent() { return content; }

	public String getDescription() { return description; }

	public Date getPubDate() { return pubDate; }
}
