/*
 * Declares schema version 1 with two entities, feed items and image sources, each keyed by a
 * generated id, and writes greenDAO's Java sources into the directory given as the first argument.
 */
import de.greenrobot.daogenerator.*;

// Generates the greenDAO classes of com.cyvemex.violinlivewallpaper into the directory given
public class DaoSchema {
	public static void main(String[] args) throws Exception {
		Schema schema = new Schema(1, "com.cyvemex.violinlivewallpaper");
		Entity rss = schema.addEntity("Rssitem");
		rss.addIdProperty();
		rss.addStringProperty("link");
		rss.addStringProperty("title");
		rss.addStringProperty("content");
		rss.addStringProperty("description");
		rss.addStringProperty("pubDate");
		// With notNull, greenDAO generates a primitive int field.
		rss.addIntProperty("localDate").notNull();
		Entity image = schema.addEntity("Imagesource");
		image.addIdProperty();
		image.addStringProperty("url");
		image.addIntProperty("cached").notNull();
		new DaoGenerator().generateAll(schema, args[0]);
	}
}
