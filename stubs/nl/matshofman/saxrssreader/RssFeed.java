// Stand-in for the SAX RSS reader library, which no registry serves: the items of a feed.
package nl.matshofman.saxrssreader;

import java.util.ArrayList;

public class RssFeed {
	ArrayList<RssItem> rssItems = new ArrayList<>();

	public ArrayList<RssItem> getRssItems() { return rssItems; }
}
