// Stands in for the app's catalogue server and the YouTube Data API: a local HTTP server that computes each answer from stubs/server/data.
package server;

import static server.Catalogue.filter;
import static server.Catalogue.num;
import static server.Catalogue.str;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Catalogue endpoints live under /v1/ and answer the app's envelope ({"result":"true","data":…} or
 * {"result":"false","error":{"info":…}}); YouTube-shaped ones under /youtube/v3/; /suggest answers
 * [q, [[text, 0], …]]; /img/NAME.png is a solid-colour PNG.
 */
public final class LocalServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/server/data";
    private static HttpServer started;

    private final Catalogue data;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private LocalServer(Catalogue data) {
        this.data = data;
    }

    /** Arguments: port (default 8765) and data folder (default stubs/server/data). Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        start(port, dir);
        System.out.println("Serving " + dir + " on http://localhost:" + port + "/");
        new CountDownLatch(1).await();
    }

    /**
     * Starts the server on the default port and data folder, once per JVM. A port already bound
     * (this class loaded again by another class loader, or a server started by hand) counts as
     * running.
     */
    public static synchronized void startOnce() {
        if (started == null) {
            try {
                started = start(DEFAULT_PORT, new File(System.getProperty("server.data", DEFAULT_DATA)));
            } catch (BindException e) {
                // already serving on this port
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Starts a server on 127.0.0.1 whose threads are all daemons. */
    public static HttpServer start(int port, File dir) throws IOException {
        LocalServer handler = new LocalServer(new Catalogue(dir, "http://localhost:" + port + "/"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", handler::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /** A request that can't be answered, with its HTTP status. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        int status = 200;
        Object body;
        try {
            if (!ex.getRequestMethod().matches("GET|POST")) {
                throw new Refusal(405, "Method " + ex.getRequestMethod() + " is not allowed");
            }
            body = route(path, p);
        } catch (Refusal r) {
            // The app shows error.info only from a 200 answer, so a /v1/ endpoint refuses with 200;
            // an unknown path (negative status) answers 404; YouTube paths answer as the API does.
            status = path.startsWith("/v1/") && (r.status == 400 || r.status == 404) ? 200 : Math.abs(r.status);
            // Errors on YouTube paths carry only code and message in this stub. The YouTube Data
            // API also sends an errors list that gives a domain and a reason for each error.
            body = path.startsWith("/youtube/") ? obj("error", obj("code", new JsonPrimitive(status), "message", r.getMessage()))
                    : obj("result", "false", "error", obj("info", r.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            body = obj("result", "false", "error", obj("info", "Server error: " + e));
        }
        String type = body instanceof byte[] ? "image/png"
                : body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        byte[] bytes = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body
                : new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Adds query or form parameters; the first value of a name wins. */
    private static void decode(String raw, Map<String, String> out) {
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                out.putIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IllegalArgumentException | IOException e) {
                out.putIfAbsent(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/v1/getLanguageList.php": return ok(languages(p));
            case "/v1/getCategoryList.php": return ok(categories(p));
            case "/v1/getChannelsByCategory.php": return ok(channels(p));
            case "/v1/getShowsByChannel.php": return ok(shows(p));
            case "/v1/getVideos.php": return videoList(p);
            case "/v1/getVideoInfo.php": return obj("status", "ok", "video", appVideo(video(p, "video_id")));
            case "/v1/getMovies.php": return movieList(p);
            case "/v1/searchMovies.php": return ok(search(data.movies, m -> m.title, m -> m.lang == language(p), p,
                    m -> obj("movie_id", m.id, "movie_title", m.title, "small_image_url", img("s-m" + m.id))));
            case "/v1/getMovieDetail.php": return movieDetail(p);
            case "/v1/getArtists.php": return artistList(p);
            case "/v1/searchArtists.php": return ok(search(data.artists, a -> a.name, a -> a.lang == language(p), p,
                    a -> obj("artist_id", a.id, "artist_name", a.name, "small_image_url", img("s-a" + a.id))));
            case "/v1/getArtistDetail.php": return artistDetail(p);
            case "/v1/getMoviesSchedule.php": return schedule(p);
            case "/v1/aboutus.php": return about(p);
            case "/suggest": return suggestions(p);
            // Neither key nor part is read on any YouTube path in this stub; every answer carries
            // the same parts whatever part asks for. The YouTube Data API requires part, returns
            // only the parts it names, and refuses a request that has no valid API key or token.
            case "/youtube/v3/search": return ytSearch(p);
            case "/youtube/v3/playlistItems": return ytPlaylistItems(p);
            case "/youtube/v3/videos": return ytVideos(p);
            case "/watch":
                Catalogue.Video v = video(p, "v");
                return "<!DOCTYPE html><html><body><h2>" + escape(v.title) + "</h2><img src=\"" + img("t-" + v.yt) + "\"></body></html>";
            default:
                if (path.matches("/img/[A-Za-z0-9_-]+\\.png")) {
                    return image(path.substring(5, path.length() - 4), p);
                }
                throw new Refusal(-404, "No such endpoint: " + path);
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    /** A JSON object from name/value pairs; JSON values go in as they are, others as strings. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return obj("result", "true", "data", data);
    }

    private static <T> JsonArray array(List<T> items, Function<T, JsonElement> each) {
        JsonArray out = new JsonArray();
        items.forEach(t -> out.add(each.apply(t)));
        return out;
    }

    private static String opt(Map<String, String> p, String key) {
        String v = p.getOrDefault(key, "").trim();
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    private static int number(Map<String, String> p, String key, Integer fallback) {
        String v = opt(p, key);
        if (v == null && fallback == null) {
            throw new Refusal(400, "Parameter " + key + " is missing");
        }
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal(400, "Parameter " + key + " is not a number: " + v);
        }
    }

    private static <T> T known(Map<Integer, T> byId, int id, String what) {
        if (!byId.containsKey(id)) {
            throw new Refusal(404, "Unknown " + what + " " + id);
        }
        return byId.get(id);
    }

    private Catalogue.Video video(Map<String, String> p, String key) {
        Catalogue.Video v = data.videoByYt.get(p.getOrDefault(key, ""));
        if (v == null) {
            throw new Refusal(404, "Video not found: " + p.get(key));
        }
        return v;
    }

    /** The language asked for; none (or "null") means the first one. */
    private int language(Map<String, String> p) {
        int id = number(p, "language_id", num(data.languages.get(0), "language_id"));
        if (data.languages.stream().noneMatch(l -> num(l, "language_id") == id)) {
            throw new Refusal(404, "Unknown language " + id);
        }
        return id;
    }

    /** The part of a list that start-index (1-based) and max-results select. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, int size) {
        int start = number(p, "start-index", 1);
        int max = number(p, "max-results", size);
        if (start < 1 || max < 1 || max > 50) {
            throw new Refusal(400, "start-index must be 1 or more and max-results 1 to 50");
        }
        int from = Math.min(all.size(), start - 1);
        return all.subList(from, Math.min(all.size(), from + max));
    }

    private String img(String name) {
        return data.base + "img/" + name + ".png";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Ranks a name for a search text: starts with it 0, a word starts with it 1, holds it 2, else -1. */
    private static int rank(String name, String q) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.startsWith(q) ? 0 : n.contains(" " + q) ? 1 : n.contains(q) ? 2 : -1;
    }

    // ---- catalogue -----------------------------------------------------------------------

    private JsonArray languages(Map<String, String> p) {
        if (opt(p, "platform") != null && !p.get("platform").equalsIgnoreCase("android")) {
            throw new Refusal(400, "Platform " + p.get("platform") + " is not supported");
        }
        return array(data.languages, JsonObject::deepCopy);
    }

    private JsonObject categories(Map<String, String> p) {
        int lang = language(p);
        JsonArray cats = array(filter(data.categories, c -> num(c, "lang") == lang), c -> obj("category_id", num(c, "id"),
                "category_name", str(c, "name"), "sort_order", num(c, "sort"), "playlist_url", "", "language_id", lang,
                "is_new", num(c, "new"), "is_youtube",
                filter(data.channels, ch -> num(ch, "cat") == num(c, "id") && ch.has("playlist")).isEmpty() ? 0 : 1));
        String key = str(data.appSetting, "android_youtube_api_key");
        JsonArray rows = array(filter(data.featured, f -> num(f, "lang") == lang), f -> obj("featured_id", num(f, "id"),
                "featured_name", str(f, "name"), "sort_order", num(f, "sort"), "language_id", lang, "is_youtube", f.has("playlist") ? 1 : 0,
                "playlist_url", f.has("playlist") ? playlistUrl(str(f, "playlist")) + "&maxResults=" + data.featuredSize + "&key=" + key
                        : data.base + "v1/getVideos.php?" + str(f, "query") + "&start-index=1&max-results=" + data.featuredSize));
        JsonObject settings = new JsonObject();
        data.appSetting.entrySet().forEach(e -> settings.addProperty(e.getKey(), e.getValue().getAsString().replace("{base}", data.base)));
        return obj("category", cats, "featured", rows, "app_setting", settings);
    }

    private String playlistUrl(String id) {
        return data.base + "youtube/v3/playlistItems?part=contentDetails&playlistId=" + id;
    }

    private JsonArray channels(Map<String, String> p) {
        int cat = number(p, "category_id", null);
        known(data.categoryById, cat, "category");
        List<JsonObject> list = filter(data.channels, c -> num(c, "cat") == cat);
        if (list.isEmpty()) {
            throw new Refusal(404, "There are no channels in this category yet.");
        }
        return array(list, c -> obj("channel_id", num(c, "id"), "sort_order", num(c, "sort"), "channel_display_name", str(c, "name"),
                "is_new", num(c, "new"), "is_youtube", c.has("playlist") ? 1 : 0,
                "shows", "" + data.shows.stream().anyMatch(s -> num(s, "ch") == num(c, "id")), "channel_name", str(c, "name"),
                "channel_link", c.has("playlist") ? playlistUrl(str(c, "playlist")) : data.base + "v1/getVideos.php?channel_id=" + num(c, "id"),
                "category_id", cat));
    }

    private JsonArray shows(Map<String, String> p) {
        int channel = number(p, "channel_id", null);
        known(data.channelById, channel, "channel");
        List<JsonObject> list = filter(data.shows, s -> num(s, "ch") == channel);
        if (list.isEmpty()) {
            throw new Refusal(404, "This channel has no shows; open its videos instead.");
        }
        return array(list, s -> {
            List<JsonObject> seasons = Catalogue.list(s.getAsJsonArray("seasons"), null);
            JsonArray out = array(seasons, season -> {
                int id = num(season, "id");
                String link = data.base + "v1/getVideos.php?season_id=" + id + "&type=";
                boolean latest = num(season, "sort") == seasons.size();
                return obj("season_id", id, "season_title", str(season, "title"), "sort_order", num(season, "sort"), "show_id", num(s, "id"),
                        "episode_link", link + "episode", "episode_count", filter(data.videos, v -> v.season == id && v.type.equals("episode")).size(),
                        "clip_link", link + "clip", "clip_count", filter(data.videos, v -> v.season == id && v.type.equals("clip")).size(),
                        "is_new", latest && num(s, "new") == 1 ? 1 : 0);
            });
            return obj("show_id", num(s, "id"), "show_name", str(s, "name"), "sort_order", num(s, "sort"),
                    "season_count", out.size(), "channel_id", channel, "is_new", num(s, "new"), "seasons", out);
        });
    }

    private JsonObject appVideo(Catalogue.Video v) {
        return obj("video_id", v.id, "video_title", v.title, "youtube_id", v.yt, "duration", v.dur, "player_code", "",
                "uploaded", v.uploaded, "first_released", v.uploaded.substring(0, 10), "view_count", v.views,
                "video_owner", v.owner, "thumb_url", img("t-" + v.yt), "movie_id", v.movie > 0 ? "" + v.movie : "",
                "type", v.type, "parent_id", v.parent, "language_id", v.lang, "sort_order", v.id,
                "related", data.base + "youtube/v3/search?part=snippet&type=video&relatedToVideoId=" + v.yt);
    }

    /** Videos of a season, show, channel, movie, artist and/or language, of one type if given; newest first. */
    private JsonObject videoList(Map<String, String> p) {
        int season = number(p, "season_id", 0), show = number(p, "show_id", 0), channel = number(p, "channel_id", 0);
        int movie = number(p, "movie_id", 0), artist = number(p, "artist_id", 0);
        int lang = opt(p, "language_id") == null ? 0 : language(p);
        String type = opt(p, "type");
        if (season + show + channel + movie + artist + lang == 0) {
            throw new Refusal(400, "Name a season_id, show_id, channel_id, movie_id, artist_id or language_id");
        }
        if (season != 0 && !data.seasonById.containsKey(season) || show != 0 && !data.showById.containsKey(show)
                || channel != 0 && !data.channelById.containsKey(channel) || movie != 0 && !data.movieById.containsKey(movie)
                || artist != 0 && !data.artistById.containsKey(artist)) {
            throw new Refusal(404, "This list does not exist.");
        }
        List<Catalogue.Video> all = filter(data.videos, v -> (season == 0 || v.season == season) && (show == 0 || v.show == show)
                && (channel == 0 || v.channel == channel) && (movie == 0 || v.movie == movie)
                && (artist == 0 || v.artists.contains(artist)) && (lang == 0 || v.lang == lang) && (type == null || v.type.equals(type)));
        all.sort(Catalogue.NEWEST);
        return obj("result", "true", "video_count", all.size(), "data", array(page(all, p, 31), this::appVideo));
    }

    private LocalDate today() {
        return LocalDate.parse(str(data.schedule, "today"));
    }

    private JsonObject movieRow(Catalogue.Movie m) {
        boolean isNew = !m.release.isBefore(today().minusDays(14)) && !m.release.isAfter(today());
        return obj("movie_id", m.id, "movie_title", m.title, "small_image_url", img("s-m" + m.id),
                "poster_image_url", img("p-m" + m.id), "is_new", isNew ? 1 : 0, "release_date", m.release, "language_id", m.lang);
    }

    /** Movies of a language, or all films of an artist (then in every language); latest first. */
    private JsonObject movieList(Map<String, String> p) {
        int artist = number(p, "artist_id", 0);
        List<Catalogue.Movie> all;
        if (artist != 0) {
            all = data.filmsOf(known(data.artistById, artist, "artist").id);
        } else {
            int lang = language(p);
            all = filter(data.movies, m -> m.lang == lang);
            all.sort(Catalogue.LATEST);
        }
        return obj("result", true, "movie_count", all.size(), "data", array(page(all, p, 35), this::movieRow));
    }

    /** Up to ten items of the language whose name holds q, best ranked first, then by name. */
    private <T> JsonArray search(List<T> items, Function<T, String> name, Predicate<T> inLanguage,
            Map<String, String> p, Function<T, JsonElement> row) {
        String q = p.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        TreeMap<String, T> hits = new TreeMap<>();
        items.stream().filter(t -> inLanguage.test(t) && rank(name.apply(t), q) >= 0)
                .forEach(t -> hits.put(rank(name.apply(t), q) + name.apply(t), t));
        return array(hits.values().stream().limit(10).toList(), row);
    }

    private JsonObject artistRow(Catalogue.Artist a) {
        // The last two artists of the data count as new.
        return obj("artist_id", a.id, "artist_name", a.name, "is_new", a.id > data.artists.size() - 2 ? 1 : 0,
                "poster_image_url", img("p-a" + a.id), "small_image_url", img("s-a" + a.id));
    }

    private JsonObject artistList(Map<String, String> p) {
        int lang = language(p);
        List<Catalogue.Artist> all = filter(data.artists, a -> a.lang == lang);
        return obj("result", true, "artist_count", all.size(), "data", array(page(all, p, 35), this::artistRow));
    }

    private JsonArray photos(String key, int count) {
        JsonArray out = new JsonArray();
        for (int k = 1; k <= count; k++) {
            out.add(obj("image_id", key + "-" + k, "poster_image_url", img("p-" + key + "-" + k),
                    "small_image_url", img("s-" + key + "-" + k), "sort_order", k, "is_cover_image", k == 1 ? 1 : 0));
        }
        return out;
    }

    /** An artist with photos, the newest six videos, the latest six films, and both totals. */
    private JsonObject artistDetail(Map<String, String> p) {
        Catalogue.Artist a = known(data.artistById, number(p, "artist_id", null), "artist");
        List<Catalogue.Video> videos = filter(data.videos, v -> v.artists.contains(a.id));
        videos.sort(Catalogue.NEWEST);
        List<Catalogue.Movie> films = data.filmsOf(a.id);
        JsonObject detail = obj("artist_id", a.id, "artist_name", a.name, "real_name", a.realName, "biography", a.bio,
                "birth_date", a.birthDate, "birth_place", a.birthPlace, "gender", a.gender, "sort_order", a.id,
                "is_web_active", 1, "is_active", 1, "is_youtube", 0, "video_count", videos.size(),
                "movie_count", films.size(), "is_new", 0, "language_id", a.lang);
        return obj("result", true, "data", obj("artist_detail", detail, "photos", photos("a" + a.id, a.photos),
                "videos", array(videos.subList(0, Math.min(6, videos.size())), this::appVideo),
                "movies", array(films.subList(0, Math.min(6, films.size())), this::movieRow)));
    }

    private JsonObject movieDetail(Map<String, String> p) {
        Catalogue.Movie m = known(data.movieById, number(p, "movie_id", null), "movie");
        List<String> crew = data.crew;
        JsonObject details = movieRow(m);
        obj("cast", data.castNames(m), "director", crew.get(m.id % crew.size()), "writer", crew.get((m.id + 1) % crew.size()),
                "music", crew.get((m.id + 2) % crew.size()), "producer", crew.get((m.id + 3) % crew.size()), "genre", m.genre,
                "rating", m.rating, "is_youtube", 0, "sort_order", m.id,
                "story_line", m.title + " is a " + m.genre.toLowerCase(Locale.ROOT) + " starring " + data.castNames(m) + ".",
                "celebs", array(m.cast, a -> artistRow(data.artistById.get(a))), "photos", photos("m" + m.id, 3))
                .entrySet().forEach(e -> details.add(e.getKey(), e.getValue()));
        JsonObject out = obj("result", true, "data", obj("movie_details", details,
                "videos", array(filter(data.videos, v -> v.movie == m.id), this::appVideo)));
        out.add("movie_count", new JsonPrimitive(1));
        return out;
    }

    /** Release weeks (Monday to Sunday) around the week of the data's "today", each {label: [movies]}. */
    private JsonObject schedule(Map<String, String> p) {
        int lang = language(p);
        LocalDate today = today();
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        LocalDate first = monday.minusWeeks(num(data.schedule, "weeks_before"));
        LocalDate end = monday.plusWeeks(num(data.schedule, "weeks_after") + 1L);
        JsonObject tags = data.schedule.getAsJsonObject("tags");
        TreeMap<LocalDate, JsonArray> weeks = new TreeMap<>();
        List<Catalogue.Movie> list = filter(data.movies, m -> m.lang == lang && !m.release.isBefore(first) && m.release.isBefore(end));
        list.sort(Catalogue.LATEST.reversed());
        for (Catalogue.Movie m : list) {
            String tag = m.release.isAfter(today) ? "coming" : m.release.isBefore(monday) ? "released" : "today";
            weeks.computeIfAbsent(m.release.minusDays(m.release.getDayOfWeek().getValue() - 1), k -> new JsonArray())
                    .add(obj("movie_id", m.id, "movie_title", m.title, "small_image_url", img("s-m" + m.id),
                            "poster_image_url", img("p-m" + m.id), "cast", data.castNames(m), "genre", m.genre,
                            "release_date", m.release, "movie_tag", str(tags, tag)));
        }
        JsonArray out = new JsonArray();
        weeks.forEach((week, movies) -> out.add(obj(weekLabel(week), movies)));
        return obj("result", "true", "this_week", weekLabel(monday), "data", out);
    }

    /** "29 Apr - 05 May" for the week starting on that Monday. */
    private static String weekLabel(LocalDate monday) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH);
        return f.format(monday) + " - " + f.format(monday.plusDays(6));
    }

    private String about(Map<String, String> p) {
        return data.aboutPage.replace("{languages}", String.join(" and ", data.languages.stream().map(l -> str(l, "language_name")).toList()))
                .replace("{channels}", "" + data.channels.size()).replace("{shows}", "" + data.shows.size())
                .replace("{videos}", "" + data.videos.size()).replace("{movies}", "" + data.movies.size())
                .replace("{artists}", "" + data.artists.size()).replace("{version}", escape(p.getOrDefault("v", "?")))
                .replace("{platform}", escape(p.getOrDefault("platform", "?"))).replace("{appid}", escape(p.getOrDefault("appid", "?")));
    }

    /** [q, [[phrase, 0], …]]: up to ten known names and titles that start with q, then with a word starting with q. */
    private JsonArray suggestions(Map<String, String> p) {
        String q = p.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (int pass = 0; pass < 2 && !q.isEmpty(); pass++) {
            for (String s : data.phrases()) {
                if (rows.size() < 10 && rank(s, q) == pass) {
                    JsonArray row = new JsonArray();
                    row.add(s);
                    row.add(0);
                    rows.add(row);
                }
            }
        }
        JsonArray out = new JsonArray();
        out.add(p.getOrDefault("q", ""));
        out.add(rows);
        return out;
    }

    // ---- YouTube-shaped ------------------------------------------------------------------

    private JsonObject snippet(Catalogue.Video v) {
        JsonObject medium = obj("url", img("t-" + v.yt), "width", new JsonPrimitive(320), "height", new JsonPrimitive(180));
        // This snippet holds only the medium thumbnail and no description. A YouTube Data API
        // snippet also has a description and default and high thumbnails.
        return obj("publishedAt", v.uploaded, "channelId", String.format(Locale.ROOT, "UC%022d", v.channel),
                "title", v.title, "thumbnails", obj("medium", medium), "channelTitle", v.owner);
    }

    /** A YouTube list answer for one page: pageToken "pN" starts at offset N; maxResults 0 to 50 (5 if absent). */
    private static <T> JsonObject ytPage(List<T> all, Map<String, String> p, Function<T, JsonElement> item) {
        int max = number(p, "maxResults", 5);
        String token = opt(p, "pageToken");
        // Page tokens here are readable "pN" offsets that a client could build for itself. The
        // YouTube Data API gives opaque nextPageToken strings that must be passed back exactly as
        // received.
        int from = token == null ? 0 : token.matches("p\\d{1,6}") ? Integer.parseInt(token.substring(1)) : -1;
        if (from < 0 || from > all.size()) {
            throw new Refusal(400, "The request specifies an invalid page token.");
        }
        if (max < 0 || max > 50) {
            throw new Refusal(400, "Invalid value for parameter maxResults: " + max);
        }
        int to = Math.min(all.size(), from + max);
        JsonObject info = obj("totalResults", new JsonPrimitive(all.size()), "resultsPerPage", new JsonPrimitive(max));
        // This list answer has no kind or etag at its top level. The YouTube Data API sends both
        // with every list response.
        JsonObject answer = obj("pageInfo", info, "items", array(all.subList(from, to), item));
        if (to < all.size()) {
            answer.addProperty("nextPageToken", "p" + to);
        }
        return answer;
    }

    /**
     * Search by q (each word must match a word of the title, owner or show), or videos related to
     * one: same language, and same season, else same channel, else same type. Newest first.
     */
    private JsonObject ytSearch(Map<String, String> p) {
        List<Catalogue.Video> all;
        if (opt(p, "relatedToVideoId") != null) {
            Catalogue.Video of = video(p, "relatedToVideoId");
            all = filter(data.videos, v -> v != of && v.lang == of.lang && (of.season != 0 ? v.season == of.season
                    : of.channel != 0 ? v.channel == of.channel : v.type.equals(of.type)));
        } else {
            List<String> words = Catalogue.split(p.getOrDefault("q", ""));
            all = filter(data.videos, v -> Catalogue.matches(v, words));
        }
        // Search results always come newest first in this stub, and the order parameter is
        // ignored. The YouTube Data API ranks search results by relevance unless order asks for
        // another sort.
        all.sort(Catalogue.NEWEST);
        return ytPage(all, p, v -> obj("kind", "youtube#searchResult", "id", obj("kind", "youtube#video", "videoId", v.yt),
                "snippet", snippet(v)));
    }

    private JsonObject ytPlaylistItems(Map<String, String> p) {
        String list = p.getOrDefault("playlistId", "");
        List<Catalogue.Video> all = filter(data.videos, v -> !list.isEmpty() && v.playlist.equals(list));
        if (all.isEmpty()) {
            throw new Refusal(404, "The playlist identified with the request's playlistId parameter cannot be found.");
        }
        return ytPage(all, p, v -> {
            JsonObject snippet = snippet(v);
            snippet.addProperty("playlistId", list);
            snippet.addProperty("position", all.indexOf(v));
            snippet.add("resourceId", obj("kind", "youtube#video", "videoId", v.yt));
            return obj("kind", "youtube#playlistItem", "id", list + "." + v.yt, "snippet", snippet,
                    "contentDetails", obj("videoId", v.yt, "videoPublishedAt", v.uploaded));
        });
    }

    /** Details of the videos named by id (comma-separated), in that order; unknown ids are left out. */
    private JsonObject ytVideos(Map<String, String> p) {
        if (opt(p, "id") == null) {
            throw new Refusal(400, "No filter selected. Expected one of: id, chart, myRating");
        }
        List<Catalogue.Video> found = Arrays.stream(p.get("id").split(","))
                .map(id -> data.videoByYt.get(id.trim())).filter(v -> v != null).limit(50).toList();
        return ytPage(found, Map.of("maxResults", "50"), v -> obj("kind", "youtube#video", "id", v.yt, "snippet", snippet(v),
                "contentDetails", obj("duration", "PT" + (v.dur >= 3600 ? v.dur / 3600 + "H" : "") + v.dur / 60 % 60 + "M" + v.dur % 60 + "S"),
                "statistics", obj("viewCount", v.views)));
    }

    // ---- images --------------------------------------------------------------------------

    /** A solid PNG coloured by its name, sized by the name's prefix (t-, p-, s-, n-) or by w and h. */
    private byte[] image(String name, Map<String, String> p) {
        int[] size = name.startsWith("t-") ? new int[] {320, 180} : name.startsWith("p-") ? new int[] {300, 450}
                : name.startsWith("s-") ? new int[] {150, 225} : name.startsWith("n-") ? new int[] {512, 256} : new int[] {128, 128};
        int w = number(p, "w", size[0]);
        int h = number(p, "h", size[1]);
        if (w < 1 || h < 1 || w > 2000 || h > 2000) {
            throw new Refusal(400, "Image size out of range");
        }
        return images.computeIfAbsent(name + "@" + w + "x" + h, k -> png(w, h, 0x404040 | name.hashCode() & 0xBFBFBF));
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            header.write(int4(w));
            header.write(int4(h));
            header.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes a PNG chunk: length, type, body, CRC of type and body. */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(int4(body.length));
        out.write(t);
        out.write(body);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }
}
