/*
 * Turns JSON from the app's own server and from YouTube Data API responses into string maps,
 * ChannelItem lists and VideoInfo objects, and converts cast and movie detail models into the same
 * VideoInfo shape. Nearly every field is read through getStringOrEmpty, so a missing key becomes
 * "" instead of an exception. When an array element fails, the stack trace is printed and the loop
 * goes on to the next element. Categories and channels are ordered by ascendingSortOrder and
 * seasons by descendingSortOrder, both built on sortOrderOf. parseShows calls parseSeasons for
 * each show's nested array, while extractVideoIds joins YouTube ids into one comma-separated
 * string.
 */
package mobile.indiatvshowz.http;

import channels.ChannelItem;

import android.content.Context;
import android.text.Html;

import android.util.Log;

import featured.VideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.cast.ActorDetailActivity;
import mobile.indiatvshowz.cast.details.Video;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.moviesfrag.details.Photo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.DurationFormatter;

/**
 * Only static methods and two stateless comparators, so calls need no set-up and no order between
 * them.
 */
public final class ContentJsonParser {

	/**
	 * Copies a fixed list of keys into a new map. Each key is always put, holding the JSON string
	 * or "" when the key is absent, so a caller's get on any of these keys returns "" rather than
	 * null.
	 */
	public static HashMap<String, String> parseAppConfig(JSONObject jsonObject) {

		HashMap<String, String> appConfig = new HashMap<String, String>();

		String getVideoInfoUrl = getStringOrEmpty("get_video_info_url", jsonObject);
		String lbYoutubeUrl = getStringOrEmpty("lb_youtube_url", jsonObject);
		appConfig.put("get_video_info_url", getVideoInfoUrl);
		appConfig.put("lb_youtube_url", lbYoutubeUrl);
		appConfig.put("lb_stream_map_key", getStringOrEmpty("lb_stream_map_key", jsonObject));
		appConfig.put("bundle_path", getStringOrEmpty("bundle_path", jsonObject));
		appConfig.put("bundle_version", getStringOrEmpty("bundle_version", jsonObject));
		appConfig.put("android_app_version", getStringOrEmpty("android_app_version", jsonObject));

		appConfig.put("android_player_full_screen_ads", getStringOrEmpty("android_player_full_screen_ads", jsonObject));
		appConfig.put("android_native_ads", getStringOrEmpty("android_native_ads", jsonObject));
		appConfig.put("android_inmobi_account_id", getStringOrEmpty("android_inmobi_account_id", jsonObject));
		appConfig.put("android_inmobi_native_placement", getStringOrEmpty("android_inmobi_native_placement", jsonObject));
		appConfig.put("android_inmobi_banner_placement", getStringOrEmpty("android_inmobi_banner_placement", jsonObject));
		appConfig.put("android_inmobi_interstitial_placement", getStringOrEmpty("android_inmobi_interstitial_placement", jsonObject));
		appConfig.put("android_youtube_api_key", getStringOrEmpty("android_youtube_api_key", jsonObject));
		appConfig.put("android_advt_type", getStringOrEmpty("android_advt_type", jsonObject));
		appConfig.put("android_ads_refresh_rate", getStringOrEmpty("android_ads_refresh_rate", jsonObject));
		appConfig.put("android_player_banner_ads", getStringOrEmpty("android_player_banner_ads", jsonObject));
		appConfig.put("android_interstitial_advt_type", getStringOrEmpty("android_interstitial_advt_type", jsonObject));
		appConfig.put("android_interstitial_min_time", getStringOrEmpty("android_interstitial_min_time", jsonObject));
		appConfig.put("android_app_open_advt_type", getStringOrEmpty("android_app_open_advt_type", jsonObject));
		appConfig.put("android_admob_banner_placement", getStringOrEmpty("android_admob_banner_placement", jsonObject));
		appConfig.put("android_admob_interstitial_placement", getStringOrEmpty("android_admob_interstitial_placement", jsonObject));
		appConfig.put("android_admob_appopen_placement", getStringOrEmpty("android_admob_appopen_placement", jsonObject));
		appConfig.put("android_admob_native_advanced_placement", getStringOrEmpty("android_admob_native_advanced_placement", jsonObject));
		appConfig.put("android_interstitial_max_time", getStringOrEmpty("android_interstitial_max_time", jsonObject));

		return appConfig;
	}

	/**
	 * Builds one map per array element and returns them ordered by ascending sort_order.
	 * Html.fromHtml turns markup and entities in the name into plain text, so "Drama &amp; Comedy"
	 * is stored as "Drama & Comedy".
	 */
	public static ArrayList<HashMap<String, String>> parseCategories(JSONArray array) {

		ArrayList<HashMap<String, String>> categoriesJson = new ArrayList<HashMap<String, String>>();
		int count = array.length();

		for (int i = 0; i < count; i++) {
			HashMap<String, String> category = new HashMap<String, String>();
			try {
				// An element that is not a JSON object throws ClassCastException, which is not
				// caught here and ends the whole parse.
				JSONObject jsonObject = (JSONObject) array.get(i);
				category.put("category_id", getStringOrEmpty("category_id", jsonObject));
				category.put("category_name", Html.fromHtml(getStringOrEmpty("category_name", jsonObject)).toString());
				category.put("sort_order", getStringOrEmpty("sort_order", jsonObject));
				category.put("playlist_url", getStringOrEmpty("playlist_url", jsonObject));
				category.put("language_id", getStringOrEmpty("language_id", jsonObject));
				category.put("is_new", getStringOrEmpty("is_new", jsonObject));
				category.put("is_youtube", getStringOrEmpty("is_youtube", jsonObject));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The map is added even when the element could not be read, so a bad element leaves a
			// map with only the keys put before the failure. The sort then counts as 0 a
			// missing sort_order.
			categoriesJson.add(category);
		}
		Collections.sort(categoriesJson, ascendingSortOrder);
		return categoriesJson;
	}

	/**
	 * Channel maps always hold channel_id, sort_order, channel_display_name, is_new, is_youtube
	 * and shows. channel_name, channel_link and category_id are put only when the element has
	 * them, so get may return null for those three keys.
	 */
	public static ArrayList<HashMap<String, String>> parseChannels(JSONArray array) {

		ArrayList<HashMap<String, String>> channelsJson = new ArrayList<HashMap<String, String>>();
		int count = array.length();

		for (int i = 0; i < count; i++) {
			HashMap<String, String> channel = new HashMap<String, String>();
			try {
				JSONObject jsonObject = (JSONObject) array.get(i);
				channel.put("channel_id", getStringOrEmpty("channel_id", jsonObject));
				channel.put("sort_order", getStringOrEmpty("sort_order", jsonObject));
				channel.put("channel_display_name", Html.fromHtml(getStringOrEmpty("channel_display_name", jsonObject)).toString());
				channel.put("is_new", getStringOrEmpty("is_new", jsonObject));
				channel.put("is_youtube", getStringOrEmpty("is_youtube", jsonObject));

				// shows is reduced to "1" or "0": only a case-insensitive "true" gives "1", so
				// "TRUE" gives "1" while "1", "yes" or a missing key give "0".
				String show = "0";
				if (jsonObject.has("shows") && getStringOrEmpty("shows", jsonObject).equalsIgnoreCase("true")) {
					show = "1";
				}

				channel.put("shows", show);

				if (jsonObject.has("channel_name")) {
					channel.put("channel_name", Html.fromHtml(getStringOrEmpty("channel_name", jsonObject)).toString());
				}

				if (jsonObject.has("channel_link")) {
					channel.put("channel_link", getStringOrEmpty("channel_link", jsonObject));
				}

				if (jsonObject.has("category_id")) {
					channel.put("category_id", getStringOrEmpty("category_id", jsonObject));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			channelsJson.add(channel);
		}

		Collections.sort(channelsJson, ascendingSortOrder);

		return channelsJson;
	}

	/**
	 * Unlike the other list parsers, languages are not sorted and keep the order of the input
	 * array.
	 */
	public static ArrayList<HashMap<String, String>> parseLanguages(JSONArray array) {

		ArrayList<HashMap<String, String>> languagesJson = new ArrayList<HashMap<String, String>>();
		int count = array.length();

		for (int i = 0; i < count; i++) {
			HashMap<String, String> language = new HashMap<String, String>();
			try {
				JSONObject jsonObject = (JSONObject) array.get(i);
				language.put("language_id", getStringOrEmpty("language_id", jsonObject));
				language.put("language_name", Html.fromHtml(getStringOrEmpty("language_name", jsonObject)).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			languagesJson.add(language);
		}

		return languagesJson;
	}

	/**
	 * Season maps are returned with the highest sort_order first. parseShows reuses this method
	 * for each show's nested seasons array.
	 */
	public static ArrayList<HashMap<String, String>> parseSeasons(JSONArray array) {
		ArrayList<HashMap<String, String>> seasonsJson = new ArrayList<HashMap<String, String>>();
		int count = array.length();

		for (int i = 0; i < count; i++) {
			HashMap<String, String> season = new HashMap<String, String>();
			try {
				JSONObject jsonObject = (JSONObject) array.get(i);
				season.put("season_id", getStringOrEmpty("season_id", jsonObject));
				// A title of "3" is stored as "Season 3". A missing title still gets the prefix
				// and becomes "Season ".
				season.put("season_title", "Season " + Html.fromHtml(getStringOrEmpty("season_title", jsonObject)).toString());
				season.put("clip_link", getStringOrEmpty("clip_link", jsonObject));
				season.put("clip_count", getStringOrEmpty("clip_count", jsonObject));
				season.put("episode_link", getStringOrEmpty("episode_link", jsonObject));
				season.put("episode_count", getStringOrEmpty("episode_count", jsonObject));
				season.put("sort_order", getStringOrEmpty("sort_order", jsonObject));
				season.put("show_id", getStringOrEmpty("show_id", jsonObject));
				season.put("is_new", getStringOrEmpty("is_new", jsonObject));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			seasonsJson.add(season);
		}

		Collections.sort(seasonsJson, descendingSortOrder);

		return seasonsJson;
	}

	/**
	 * Unlike the map parsers, a show whose fields fail is left out completely instead of being
	 * added half-filled. The survivors are then ordered by ChannelItem.SortComparator.
	 */
	public static ArrayList<ChannelItem> parseShows(JSONArray array) {
		ArrayList<ChannelItem> channelItems = new ArrayList<ChannelItem>();

		int length = array.length();

		for (int i = 0; i < length; i++) {
			try {
				ChannelItem channelItem;
				JSONObject jsonObject = (JSONObject) array.get(i);

				String showId = getStringOrEmpty("show_id", jsonObject);
				String showName = Html.fromHtml(getStringOrEmpty("show_name", jsonObject)).toString();
				// season_count and channel_id are parsed but not passed to ChannelItem. Their
				// parse still matters: a non-numeric value throws NumberFormatException, which the
				// JSONException catch does not handle; the catch below leaves out that one show.
				int sortOrder = Integer.parseInt(getStringOrEmpty("sort_order", jsonObject));
				int seasonCount = Integer.parseInt(getStringOrEmpty("season_count", jsonObject));
				int channelId = Integer.parseInt(getStringOrEmpty("channel_id", jsonObject));
				int isNew = Integer.parseInt(getStringOrEmpty("is_new", jsonObject));
				// A show without a seasons array throws JSONException here, so that show is
				// skipped.
				JSONArray seasonsArray = jsonObject.getJSONArray("seasons");
				ArrayList<HashMap<String, String>> seasons = parseSeasons(seasonsArray);
				channelItem = new ChannelItem(showId, showName, sortOrder, isNew, seasons);
				channelItems.add(channelItem);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		Collections.sort(channelItems, new ChannelItem.SortComparator());

		return channelItems;
	}

	/**
	 * Maps the server's video list into VideoInfo objects, one per element, in array order with no
	 * sort.
	 */
	public static ArrayList<VideoInfo> parseYoutubeVideos(Context context, JSONArray array) {

		ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();
		int count = array.length();

		for (int i = 0; i < count; i++) {
			HashMap<String, String> videoJson = new HashMap<String, String>();
			try {
				JSONObject jsonObject = (JSONObject) array.get(i);
				videoJson.put("video_title", Html.fromHtml(getStringOrEmpty("video_title", jsonObject)).toString());
				String youtubeVideoId = getStringOrEmpty("youtube_id", jsonObject);
				videoJson.put("youtube_id", youtubeVideoId);
				// duration must be whole seconds as a string. An empty or non-numeric value throws
				// NumberFormatException and only leaves "duration" out.
				try {
					videoJson.put("duration", DurationFormatter.formatSeconds(Integer.parseInt(getStringOrEmpty("duration", jsonObject))));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				videoJson.put("player_code", getStringOrEmpty("player_code", jsonObject));
				videoJson.put("uploaded", getStringOrEmpty("uploaded", jsonObject));
				videoJson.put("view_count", getStringOrEmpty("view_count", jsonObject));
				// The YouTube id is put into the youtube_related_video_api string resource with
				// String.format, which gives each video its own related-videos request.
				videoJson.put("related", String.format(context.getString(R.string.youtube_related_video_api), youtubeVideoId));
				videoJson.put("video_owner", Html.fromHtml(getStringOrEmpty("video_owner", jsonObject)).toString());
				videoJson.put("thumb_url", getStringOrEmpty("thumb_url", jsonObject));
				videoJson.put("movie_id", getStringOrEmpty("movie_id", jsonObject));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// A VideoInfo is added even when reading the element failed, so the result always has
			// one entry per input element, some possibly with missing keys.
			videos.add(new VideoInfo(videoJson));
		}

		return videos;
	}

	/**
	 * Reads items in the YouTube Data API shape, with snippet, contentDetails and statistics
	 * objects. A missing snippet throws at once and leaves an empty map for that item, but a
	 * VideoInfo is still added for it.
	 */
	public static ArrayList<VideoInfo> parseYoutubePlaylistItems(Context context, JSONArray items) {
		ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();
		int count = items.length();

		for (int i = 0; i < count; i++) {
			HashMap<String, String> videoJson = new HashMap<String, String>();

			try {

				JSONObject jsonObject = items.getJSONObject(i);

				JSONObject snippet = jsonObject.getJSONObject("snippet");
				videoJson.put("video_title", Html.fromHtml(getStringOrEmpty("title", snippet)).toString());

				String youtubeVideoId = getStringOrEmpty("id", jsonObject);
				videoJson.put("youtube_id", youtubeVideoId);

				// contentDetails, statistics and thumbnails each have their own try, so a missing
				// section or a failed duration format only drops that one key and keeps the rest
				// of the item.
				try {
					JSONObject contentDetails = jsonObject.getJSONObject("contentDetails");
					videoJson.put("duration", DurationFormatter.formatIsoDuration(getStringOrEmpty("duration", contentDetails)));
				} catch (Exception e) {
					e.printStackTrace();
				}

				videoJson.put("uploaded", getStringOrEmpty("publishedAt", snippet));

				try {
					JSONObject statistics = jsonObject.getJSONObject("statistics");
					videoJson.put("view_count", getStringOrEmpty("viewCount", statistics));
				} catch (Exception e) {
					e.printStackTrace();
				}

				videoJson.put("related", String.format(context.getString(R.string.youtube_related_video_api), youtubeVideoId));
				// video_owner holds the channelId from the snippet, passed through Html.fromHtml
				// like the server's owner names.
				videoJson.put("video_owner", Html.fromHtml(getStringOrEmpty("channelId", snippet)).toString());
				videoJson.put("movie_id", getStringOrEmpty("movie_id", snippet));

				try {
					JSONObject thumbnails = snippet.getJSONObject("thumbnails");
					// The medium thumbnail URL is used. If it is missing, thumb_url falls back to
					// "", so the key is present whenever the snippet was read.
					videoJson.put("thumb_url", thumbnails.getJSONObject("medium").getString("url"));
				} catch (Exception e) {
					e.printStackTrace();
					videoJson.put("thumb_url", "");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			videos.add(new VideoInfo(videoJson));
		}

		return videos;
	}

	/**
	 * Works from already parsed cast Video models, so there is no JSON handling. Integer.parseInt
	 * on the duration is not caught, so a non-numeric duration throws NumberFormatException out of
	 * this method. Unlike convertMovieVideos, no movie_id key is put.
	 */
	public static ArrayList<VideoInfo> convertActorVideos(ActorDetailActivity context, List<Video> videos) {
		ArrayList<VideoInfo> convertedVideos = new ArrayList<VideoInfo>();

		int count = videos.size();
		for (int i = 0; i < count; i++) {
			HashMap<String, String> videoJson = new HashMap<String, String>();
			videoJson.put("video_title", Html.fromHtml(videos.get(i).getVideoTitle()).toString());
			String youtubeVideoId = videos.get(i).getYoutubeId();
			videoJson.put("youtube_id", youtubeVideoId);
			videoJson.put("duration", DurationFormatter.formatSeconds(Integer.parseInt(videos.get(i).getDuration())));
			videoJson.put("player_code", videos.get(i).getPlayerCode());
			videoJson.put("uploaded", videos.get(i).getUploaded());
			videoJson.put("view_count", videos.get(i).getViewCount());
			videoJson.put("related", String.format(context.getString(R.string.youtube_related_video_api), youtubeVideoId));
			videoJson.put("video_owner", Html.fromHtml(videos.get(i).getVideoOwner()).toString());
			videoJson.put("thumb_url", videos.get(i).getThumbUrl());
			convertedVideos.add(new VideoInfo(videoJson));
		}
		return convertedVideos;
	}


	/**
	 * Same mapping as convertActorVideos, with the same uncaught NumberFormatException on a
	 * non-numeric duration, plus movie_id.
	 */
	public static ArrayList<VideoInfo> convertMovieVideos(MovieDetailActivity context, List<mobile.indiatvshowz.moviesfrag.details.Video> videos) {
		ArrayList<VideoInfo> convertedVideos = new ArrayList<VideoInfo>();

		int count = videos.size();
		for (int i = 0; i < count; i++) {
			HashMap<String, String> videoJson = new HashMap<String, String>();
			videoJson.put("video_title", Html.fromHtml(videos.get(i).getVideoTitle()).toString());
			String youtubeVideoId = videos.get(i).getYoutubeId();
			videoJson.put("youtube_id", youtubeVideoId);
			videoJson.put("duration", DurationFormatter.formatSeconds(Integer.parseInt(videos.get(i).getDuration())));
			videoJson.put("player_code", videos.get(i).getPlayerCode());
			videoJson.put("uploaded", videos.get(i).getUploaded());
			videoJson.put("view_count", videos.get(i).getViewCount());
			videoJson.put("related", String.format(context.getString(R.string.youtube_related_video_api), youtubeVideoId));
			// movie_id is the video's parent, the movie itself.
			videoJson.put("movie_id", videos.get(i).getParentId());
			videoJson.put("video_owner", Html.fromHtml(videos.get(i).getVideoOwner()).toString());
			videoJson.put("thumb_url", videos.get(i).getThumbUrl());
			convertedVideos.add(new VideoInfo(videoJson));
		}
		return convertedVideos;
	}

	/* HELPER FUNCTIONS */

	public static String getStringOrEmpty(String key, JSONObject jsonObject) {
		// Stays "" when getString throws, which happens when the key is absent. The stack trace is
		// printed each time, including for optional keys.
		String string = "";
		try {
			string = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * Compares maps by their "sort_order" value parsed as an int. A missing or non-numeric value,
	 * which getStringOrEmpty turns into "", counts as 0, where a bare Integer.parseInt throws and
	 * aborts the whole sort. Equal values compare as 0, and Collections.sort keeps their input
	 * order.
	 */
	public static final Comparator ascendingSortOrder = new Comparator() {
		public int compare(Object obj1, Object obj2) {

			Map obj1Map = (Map) obj1;
			Map obj2Map = (Map) obj2;

			try {
				// The fast path parses both values twice. If either value fails to parse, the
				// catch compares both again through sortOrderOf. For example, "2" against "" falls
				// back to comparing 2 with 0 and returns 1, so the blank entry is sorted first.
				return Integer.parseInt((String) obj1Map.get("sort_order")) < Integer.parseInt((String) obj2Map.get("sort_order")) ? -1 : (Integer.parseInt((String) obj1Map.get("sort_order")) > Integer
						.parseInt((String) obj2Map.get("sort_order")) ? 1 : 0);
			} catch (NumberFormatException e) {
				return Integer.compare(sortOrderOf(obj1Map), sortOrderOf(obj2Map));
			}
		}

	};

	/**
	 * Same rule as ascendingSortOrder with the sign reversed, so larger sort_order values come
	 * first. A missing or non-numeric value counts as 0 here too.
	 */
	public static final Comparator descendingSortOrder = new Comparator() {
		public int compare(Object obj1, Object obj2) {

			Map obj1Map = (Map) obj1;
			Map obj2Map = (Map) obj2;

			try {
				return Integer.parseInt((String) obj1Map.get("sort_order")) > Integer.parseInt((String) obj2Map.get("sort_order")) ? -1 : (Integer.parseInt((String) obj1Map.get("sort_order")) < Integer.parseInt((String) obj2Map
						.get("sort_order")) ? 1 : 0);
			} catch (NumberFormatException e) {
				// The arguments are swapped relative to ascendingSortOrder, so the fallback also
				// puts larger values first.
				return Integer.compare(sortOrderOf(obj2Map), sortOrderOf(obj1Map));
			}
		}

	};

	/** A map's "sort_order" as an int; a missing or non-numeric one counts as 0. */
	public static int sortOrderOf(Map map) {
		// A missing key makes map.get return null, and Integer.parseInt(null) throws
		// NumberFormatException, so absent and blank values both give 0.
		try {
			return Integer.parseInt((String) map.get("sort_order"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Copies image id, poster URL, small URL and cover flag from each cast Photo into a new
	 * moviesfrag Photo, in the same order, so cast photos can be handled as the movie photo type.
	 */
	public static ArrayList convertCastPhotos(List<mobile.indiatvshowz.cast.details.Photo> castPhotoList) {

		ArrayList convertedPhotos = new ArrayList<Photo>();
		convertedPhotos.clear();

		for (int i = 0; i < castPhotoList.size(); i++) {
			Photo photo = new Photo();
			photo.setImageId(castPhotoList.get(i).getImageId());
			photo.setPosterImageUrl(castPhotoList.get(i).getPosterImageUrl());
			photo.setSmallImageUrl(castPhotoList.get(i).getSmallImageUrl());
			photo.setIsCoverImage(castPhotoList.get(i).getIsCoverImage());
			convertedPhotos.add(photo);
		}

		return convertedPhotos;
	}

	/** Collects the video ids of playlist items and search results as a comma-separated string. */
	public static String extractVideoIds(JSONArray items) {

		int count = items.length();
		ArrayList<String> videoIds = new ArrayList<String>();

		for (int i = 0; i < count; i++) {
			try {
				JSONObject jsonObject = items.getJSONObject(i);

				// An item without kind throws JSONException and is skipped. Items of any kind
				// other than the two below are ignored.
				String kind = jsonObject.getString("kind");

				String videoId;
				String strIds = "";
				// A playlist item keeps its video id under contentDetails.videoId. A search result
				// keeps it under id.videoId.
				if (kind.equalsIgnoreCase("youtube#playlistItem")) {
					JSONObject contentDetails = jsonObject.getJSONObject("contentDetails");
					videoId = getStringOrEmpty("videoId", contentDetails);
					strIds = videoId + ",";
					videoIds.add(videoId);

				} else if (kind.equalsIgnoreCase("youtube#searchResult")) {
					// A missing videoId becomes "" through getStringOrEmpty and is still added,
					// which leaves an empty slot in the joined string, as in "a,,b".
					JSONObject id = jsonObject.getJSONObject("id");
					videoId = getStringOrEmpty("videoId", id);
					strIds = videoId + ",";
					videoIds.add(videoId);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("LIMINAL", "ID size -> " + videoIds.size());
		// ArrayList.toString gives "[a, b]". Removing the brackets gives "a, b", and replacing ",
		// " gives "a,b". An empty list gives "".
		String ids = videoIds.toString();
		ids = ids.replaceAll("\\[|\\]", "");
		ids = ids.replaceAll(", ", ",");
		return ids;

	}

}
