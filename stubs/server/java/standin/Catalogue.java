// Stand-in for the VOD service's HTTP API, used by tests and the start command: the catalogue read from catalogue.txt.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Read-only catalogue data. Record layouts are described in the data file itself. */
final class Catalogue {
	record Service(String code, String name, int price, int days) {}
	record Category(String id, String name, String description, String image) {}
	record Comment(List<String> vods, String date, String poster, String title, String content) {}
	record Group(String name, String moreParams, List<String> ids) {}
	record Ad(String id, String content, String link, String title) {}

	/** A film, a series or an episode (episodes copy their series' details). */
	static final class Vod {
		String id, category, name, createDate, imdb, director, actor, poster, description, seriesId;
		int views, ratingCount, watchPrice, downloadPrice, giftPrice, duration, number;
		double rating;
		boolean series, trailer;
		List<String> qualities;
		final List<Vod> episodes = new ArrayList<>();
	}

	final Map<String, Service> services = new LinkedHashMap<>();
	final Map<String, Category> categories = new LinkedHashMap<>();
	final Map<String, Vod> vods = new LinkedHashMap<>();      // films and series, in file order
	final Map<String, Vod> episodes = new LinkedHashMap<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Group> groups = new ArrayList<>();
	final List<Ad> banners = new ArrayList<>(), popups = new ArrayList<>();

	static Catalogue load(Path file) throws IOException {
		Catalogue c = new Catalogue();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
				case "service" -> c.services.put(f[1], new Service(f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4])));
				case "category" -> c.categories.put(f[1], new Category(f[1], f[2], f[3], f[4]));
				case "film", "series" -> c.vods.put(f[1], vod(f));
				case "episode" -> c.episodes.put(f[2], episode(c.vods.get(f[1]), f));
				case "comment" -> c.comments.add(new Comment(List.of(f[1].split(",")), f[2], f[3], f[4], f[5]));
				case "group" -> c.groups.add(new Group(f[1], f[2], f[3].isEmpty() ? List.of() : List.of(f[3].split(","))));
				case "banner" -> c.banners.add(new Ad(f[1], f[2], f[3], f[4]));
				case "popup" -> c.popups.add(new Ad(f[1], f[2], f[3], f[4]));
				default -> throw new IOException("unknown record: " + line);
			}
		}
		return c;
	}

	private static Vod vod(String[] f) {
		Vod v = new Vod();
		v.series = f[0].equals("series");
		v.id = f[1]; v.category = f[2]; v.name = f[3]; v.createDate = f[4];
		v.views = Integer.parseInt(f[5]); v.rating = Double.parseDouble(f[6]); v.ratingCount = Integer.parseInt(f[7]);
		v.watchPrice = Integer.parseInt(f[8]); v.downloadPrice = Integer.parseInt(f[9]); v.giftPrice = Integer.parseInt(f[10]);
		v.duration = Integer.parseInt(f[11]); v.qualities = Arrays.asList(f[12].split(","));
		v.trailer = f[13].equals("1"); v.imdb = f[14]; v.director = f[15]; v.actor = f[16]; v.poster = f[17]; v.description = f[18];
		return v;
	}

	private static Vod episode(Vod s, String[] f) {
		Vod e = new Vod();
		e.seriesId = s.id; e.id = f[2]; e.number = Integer.parseInt(f[3]); e.name = f[4]; e.duration = Integer.parseInt(f[5]);
		e.category = s.category; e.createDate = s.createDate; e.views = s.views / 3; e.rating = s.rating;
		e.ratingCount = s.ratingCount / 3; e.watchPrice = s.watchPrice; e.downloadPrice = s.downloadPrice;
		e.giftPrice = s.giftPrice; e.qualities = s.qualities; e.imdb = s.imdb; e.director = s.director;
		e.actor = s.actor; e.poster = s.poster; e.description = s.description;
		s.episodes.add(e);
		return e;
	}

	/** A film, series or episode by id, or null. */
	Vod find(String id) {
		Vod v = vods.get(id);
		return v != null ? v : episodes.get(id);
	}
}
