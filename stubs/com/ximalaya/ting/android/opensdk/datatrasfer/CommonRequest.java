package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the content SDK's CommonRequest (the audio content service, which can't be had
 * here): answers from the small catalogue in catalogue.json beside this class, filtered, sorted and
 * paged by the request's parameters (category_id, type, tag_name, calc_dimension, album_id, sort,
 * q, page, count). Answers arrive on the main thread; a missing or unknown parameter value gets
 * onError.
 */
public class CommonRequest {
    private static final int BAD_PARAMETER = 400, NOT_FOUND = 404;

    /** The catalogue file: categories, tags by category id, albums, tracks by album id. */
    static class Catalogue {
        List<Category> categories;
        Map<String, List<Tag>> tags;
        List<Album> albums;
        Map<String, List<Track>> tracks;
    }

    private static Catalogue catalogue;

    private static synchronized Catalogue catalogue() {
        if (catalogue == null) {
            try (Reader in = new InputStreamReader(CommonRequest.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
                Catalogue read = new Gson().fromJson(in, Catalogue.class);
                for (Album album : read.albums) {
                    for (Track track : tracks(read, album.getId())) {
                        // The album attached to each track carries only its title, whereas the
                        // SDK's SubordinatedAlbum also gives the album's id.
                        track.setAlbum(new SubordinatedAlbum(album.getAlbumTitle()));
                    }
                }
                catalogue = read;
            } catch (Exception e) {
                throw new IllegalStateException("catalogue.json can't be read", e);
            }
        }
        return catalogue;
    }

    private static List<Track> tracks(Catalogue catalogue, long albumId) {
        List<Track> tracks = catalogue.tracks.get(String.valueOf(albumId));
        return tracks == null ? Collections.<Track>emptyList() : tracks;
    }

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callback) {
        answer(callback, new CategoryList(new ArrayList<>(catalogue().categories)));
    }

    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callback) {
        List<Tag> tags = catalogue().tags.get(params.get("category_id"));
        if (tags == null) {
            fail(callback, NOT_FOUND, "category_id " + params.get("category_id") + " not found");
            return;
        }
        int kind = number(params, "type", 0);
        List<Tag> found = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag.getKind() == kind) {
                found.add(tag);
            }
        }
        answer(callback, new TagList(found));
    }

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        String categoryId = params.get("category_id");
        if (categoryId == null || !categoryId.matches("\\d+")) {
            fail(callback, BAD_PARAMETER, "category_id is required");
            return;
        }
        String tagName = params.get("tag_name");
        List<Album> found = new ArrayList<>();
        for (Album album : catalogue().albums) {
            if (album.getCategoryId() == Long.parseLong(categoryId)
                    && (tagName == null || tagName.isEmpty() || album.getTags().contains(tagName))) {
                found.add(album);
            }
        }
        final int dimension = number(params, "calc_dimension", 1);
        Collections.sort(found, new Comparator<Album>() {
            public int compare(Album a, Album b) {
                switch (dimension) {
                    case 2: return Long.compare(b.getUpdatedAt(), a.getUpdatedAt());
                    case 3: return Long.compare(b.getPlayCount(), a.getPlayCount());
                    default: return Long.compare(b.getSubscribeCount(), a.getSubscribeCount());
                }
            }
        });
        answer(callback, new AlbumList(tagName, page(found, params)));
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        String albumId = params.get("album_id");
        if (albumId == null || !catalogue().tracks.containsKey(albumId)) {
            fail(callback, NOT_FOUND, "album_id " + albumId + " not found");
            return;
        }
        List<Track> tracks = new ArrayList<>(catalogue().tracks.get(albumId));
        if ("desc".equals(params.get("sort"))) {
            Collections.reverse(tracks);
        }
        answer(callback, new TrackList(page(tracks, params)));
    }

    public static void getSearchedTracks(Map<String, String> params, IDataCallBack<SearchTrackList> callback) {
        String q = params.get("q");
        if (q == null || q.trim().isEmpty()) {
            fail(callback, BAD_PARAMETER, "q is required");
            return;
        }
        String words = q.trim().toLowerCase(Locale.ROOT);
        String categoryId = params.get("category_id");
        List<Track> found = new ArrayList<>();
        for (Album album : catalogue().albums) {
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals("0")
                    && !categoryId.equals(String.valueOf(album.getCategoryId()))) {
                continue;
            }
            boolean albumMatches = album.getAlbumTitle().toLowerCase(Locale.ROOT).contains(words);
            for (Track track : tracks(catalogue(), album.getId())) {
                if (albumMatches || track.getTrackTitle().toLowerCase(Locale.ROOT).contains(words)) {
                    found.add(track);
                }
            }
        }
        if (number(params, "calc_dimension", 1) == 4) {
            Collections.sort(found, new Comparator<Track>() {
                public int compare(Track a, Track b) {
                    return Long.compare(b.getPlayCount(), a.getPlayCount());
                }
            });
        }
        answer(callback, new SearchTrackList(page(found, params)));
    }

    /** The page'th slice (from 1) of count items (20 unless given). */
    private static <T> List<T> page(List<T> items, Map<String, String> params) {
        int count = Math.max(1, number(params, "count", 20));
        int from = (Math.max(1, number(params, "page", 1)) - 1) * count;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + count, items.size())));
    }

    private static int number(Map<String, String> params, String key, int otherwise) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static <T> void answer(final IDataCallBack<T> callback, final T answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onSuccess(answer);
            }
        });
    }

    private static void fail(final IDataCallBack<?> callback, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onError(code, message);
            }
        });
    }
}
