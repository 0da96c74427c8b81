// Stands in for the catalogue server's database: reads stubs/server/data and expands it into languages, categories, channels, shows, videos, movies and artists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The data set, loaded once; lists keep the order of the data files. */
final class Catalogue {

    static final class Video {
        int id, dur, views, lang, channel, season, show, movie;
        String yt, title, type, uploaded, owner, parent, playlist = "";
        final List<Integer> artists = new ArrayList<>();
        final Set<String> words = new LinkedHashSet<>();
    }

    static final class Movie {
        int id, lang;
        String title, genre, rating;
        LocalDate release;
        final List<Integer> cast = new ArrayList<>();
    }

    static final class Artist {
        int id, lang, photos;
        String name, realName, gender, birthDate, birthPlace, bio;
    }

    final String base;
    final List<JsonObject> languages, categories, channels, shows, featured;
    final Map<Integer, JsonObject> categoryById = new HashMap<>(), channelById = new HashMap<>(),
            showById = new HashMap<>(), seasonById = new HashMap<>();
    final JsonObject appSetting, schedule;
    final int featuredSize;
    final List<String> crew = new ArrayList<>();
    final List<Movie> movies = new ArrayList<>();
    final Map<Integer, Movie> movieById = new HashMap<>();
    final List<Artist> artists = new ArrayList<>();
    final Map<Integer, Artist> artistById = new HashMap<>();
    final List<Video> videos = new ArrayList<>();
    final Map<String, Video> videoByYt = new HashMap<>();
    final String aboutPage;

    Catalogue(File dir, String base) throws IOException {
        this.base = base;
        languages = list(read(dir, "languages.json").getAsJsonArray("rows"), null);
        JsonObject cat = read(dir, "catalogue.json");
        categories = list(cat.getAsJsonArray("categories"), categoryById);
        channels = list(cat.getAsJsonArray("channels"), channelById);
        shows = list(cat.getAsJsonArray("shows"), showById);
        for (JsonObject show : shows) {
            for (JsonObject season : list(show.getAsJsonArray("seasons"), seasonById)) {
                season.addProperty("show", num(show, "id"));
            }
        }
        featured = list(cat.getAsJsonArray("featured"), null);
        appSetting = cat.getAsJsonObject("app_setting");
        featuredSize = num(cat, "featured_size");

        JsonObject mv = read(dir, "movies.json");
        mv.getAsJsonArray("crew").forEach(e -> crew.add(e.getAsString()));
        for (JsonElement e : mv.getAsJsonArray("rows")) {
            JsonArray r = e.getAsJsonArray();
            Movie m = new Movie();
            m.id = r.get(0).getAsInt();
            m.title = r.get(1).getAsString();
            m.lang = r.get(2).getAsInt();
            m.release = LocalDate.parse(r.get(3).getAsString());
            m.genre = r.get(4).getAsString();
            m.rating = r.get(5).getAsString();
            r.get(6).getAsJsonArray().forEach(a -> m.cast.add(a.getAsInt()));
            movies.add(m);
            movieById.put(m.id, m);
        }
        for (JsonElement e : read(dir, "artists.json").getAsJsonArray("rows")) {
            JsonArray r = e.getAsJsonArray();
            Artist a = new Artist();
            a.id = r.get(0).getAsInt();
            a.name = r.get(1).getAsString();
            a.realName = r.get(2).getAsString();
            a.gender = r.get(3).getAsString();
            a.birthDate = r.get(4).getAsString();
            a.birthPlace = r.get(5).getAsString();
            a.lang = r.get(6).getAsInt();
            a.photos = r.get(7).getAsInt();
            a.bio = r.get(8).getAsString();
            artists.add(a);
            artistById.put(a.id, a);
        }
        for (JsonElement e : read(dir, "videos.json").getAsJsonArray("groups")) {
            expand(e.getAsJsonObject());
        }
        schedule = read(dir, "schedule.json");
        aboutPage = new String(Files.readAllBytes(new File(dir, "about.html").toPath()), StandardCharsets.UTF_8);
    }

    private static JsonObject read(File dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static List<JsonObject> list(JsonArray rows, Map<Integer, JsonObject> byId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            out.add(e.getAsJsonObject());
            if (byId != null) {
                byId.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        return out;
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }

    static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) {
            if (keep.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Turns one group of videos.json into its n videos (n per movie or artist for those groups). */
    private void expand(JsonObject g) {
        int n = num(g, "n");
        String title = str(g, "title");
        if (g.has("season") || g.has("channel")) {
            int season = num(g, "season");
            int show = num(seasonById.get(season), "show");
            int channel = season == 0 ? num(g, "channel") : num(showById.get(show), "ch");
            JsonObject ch = channelById.get(channel);
            LocalDate from = LocalDate.parse(str(g, "from"));
            for (int i = 1; i <= n; i++) {
                Video v = add(g, title.replace("%d", "" + i), from.plusDays((long) (i - 1) * num(g, "step")));
                v.season = season;
                v.show = show;
                v.channel = channel;
                v.lang = num(categoryById.get(num(ch, "cat")), "lang");
                v.owner = str(ch, "name");
                v.playlist = str(ch, "playlist");
                v.parent = "" + (season == 0 ? channel : season);
                words(v, str(showById.get(show), "name"));
            }
        } else if (g.has("movies")) {
            List<Movie> list = new ArrayList<>(movies);
            if (g.get("movies").isJsonArray()) {
                list.clear();
                g.getAsJsonArray("movies").forEach(e -> list.add(movieById.get(e.getAsInt())));
            }
            for (Movie m : list) {
                for (int i = 1; i <= n; i++) {
                    Video v = add(g, title.replace("%m", m.title).replace("%d", "" + i), m.release.minusDays(num(g, "before") - i + 1));
                    v.movie = m.id;
                    v.lang = m.lang;
                    v.owner = m.title;
                    v.parent = "" + m.id;
                    v.artists.addAll(m.cast);
                    words(v, "");
                }
            }
        } else {
            LocalDate day = LocalDate.parse(str(g, "from"));
            for (JsonElement e : g.getAsJsonArray("artists")) {
                Artist a = artistById.get(e.getAsInt());
                for (int i = 1; i <= n; i++, day = day.plusDays(num(g, "step"))) {
                    Video v = add(g, title.replace("%a", a.name).replace("%d", "" + i), day);
                    v.lang = a.lang;
                    v.owner = a.name;
                    v.parent = "" + a.id;
                    v.artists.add(a.id);
                    words(v, "");
                }
            }
        }
    }

    private Video add(JsonObject g, String title, LocalDate day) {
        Video v = new Video();
        v.id = videos.size() + 1;
        v.yt = String.format(Locale.ROOT, "vid%08d", v.id);
        v.title = title;
        v.type = str(g, "type");
        v.dur = num(g, "dur") + (v.id * 37) % 91 - 45;
        v.views = 1000 + (v.id * 7919) % 250000;
        v.uploaded = day + String.format(Locale.ROOT, "T%02d:30:00Z", 8 + v.id % 12);
        videos.add(v);
        videoByYt.put(v.yt, v);
        return v;
    }

    /** The words a search matches: those of the title, the owner and the show. */
    private static void words(Video v, String show) {
        v.words.addAll(split(v.title + " " + v.owner + " " + show));
    }

    static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    /** True when each query word is a word of the video or, unless it is a number, starts one. */
    static boolean matches(Video v, List<String> query) {
        for (String q : query) {
            if (v.words.stream().noneMatch(w -> w.equals(q) || !q.matches("\\d+") && w.startsWith(q))) {
                return false;
            }
        }
        return true;
    }

    /** Newest upload first. */
    static final Comparator<Video> NEWEST = Comparator.comparing((Video v) -> v.uploaded).thenComparingInt(v -> v.id).reversed();

    /** Latest release first, then the lower id. */
    static final Comparator<Movie> LATEST = Comparator.comparing((Movie m) -> m.release).reversed().thenComparingInt(m -> m.id);

    List<Movie> filmsOf(int artist) {
        List<Movie> out = filter(movies, m -> m.cast.contains(artist));
        out.sort(LATEST);
        return out;
    }

    String castNames(Movie m) {
        List<String> names = new ArrayList<>();
        m.cast.forEach(a -> names.add(artistById.get(a).name));
        return String.join(", ", names);
    }

    /** Names of shows, channels, movies and artists, then video titles, in lower case. */
    List<String> phrases() {
        Set<String> out = new LinkedHashSet<>();
        shows.forEach(o -> out.add(str(o, "name")));
        channels.forEach(o -> out.add(str(o, "name")));
        movies.forEach(m -> out.add(m.title));
        artists.forEach(a -> out.add(a.name));
        videos.forEach(v -> out.add(v.title));
        List<String> list = new ArrayList<>();
        out.forEach(s -> list.add(s.toLowerCase(Locale.ROOT)));
        return list;
    }
}
