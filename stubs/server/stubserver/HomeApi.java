// Stand-in for the app's backend server: browse area, part 1 (home feed, book club, courses, topics, discovery, search).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Seed data: data/home.json ("home_courses", "home_books", "home_topics", "home_banners",
 * "home_discover_navigation", "home_history", "home_modals", "home_search_*"); the test search
 * reads TestsApi's "tests". Collections of courses and books are MediaApi's "user_collections"
 * ({user_id, type, id}); collected topics go there too with type "topics". The unread count comes
 * from MessageApi's "messages" and "notifications".
 */
public class HomeApi extends Api {

    @Override
    protected void routes() {
        get("/api/v1/homepage", req -> ok(obj("banners", store.get("home_banners"),
                "courses", courses(filter("recommend")), "books", books(store.list("home_books")),
                "topics", topics(store.list("home_topics")), "vip_end_modal", false)));
        get("/api/v1/homepage/navigation", req -> ok(new JsonArray()));
        post("/api/v1/ad/banner/get", req -> "home".equals(req.param("page")) ? ok(store.get("home_banners")) : null);
        get("/api/v1/message/not_read", this::notRead);
        get("/api/v1/modal", this::modal);

        get("/api/v1/books/index", this::bookIndex);
        get("/api/v1/user/history/books", req -> userItems(req, "home_history", "books"));
        get("/api/v1/user/collections/books", req -> userItems(req, "user_collections", "books"));

        get("/api/v1/homepage/courses", req -> ok(courses(filter("recommend"))));
        get("/api/v1/homepage/new_course", req -> ok(courses(filter("is_new"))));
        get("/api/v1/topics/{id}/list", req -> ok(courses(topicCourses(topic(req.param("id"))))));
        get("/api/v1/user/history/courses", req -> userItems(req, "home_history", "courses"));
        get("/api/v1/user/collections/courses", req -> userItems(req, "user_collections", "courses"));

        get("/api/v1/topics/index", req -> ok(topics(store.list("home_topics"))));
        get("/api/v1/user/collections/topics", req -> userItems(req, "user_collections", "topics"));
        get("/api/v1/topics/{id}/detail", this::topicDetail);
        post("/api/v1/user/collections/topics/update", this::collectTopic);

        get("/api/v1/discover/navigation", req -> ok(store.get("home_discover_navigation")));
        get("/api/v1/discover/courses", req -> ok(courses(filter("discover"))));

        get("/api/v1/search/tags/video", req -> ok(store.get("home_search_tags_video")));
        get("/api/v1/search/tags/test", req -> ok(store.get("home_search_tags_test")));
        get("/api/v1/search/suggest/video", req -> ok(store.get("home_search_suggest").getAsString()));
        post("/api/v1/search/videos", req -> ok(page(req, search(req, true, true))));
        post("/api/v1/search/book", req -> ok(page(req, search(req, false, true))));
        post("/api/v1/search/tests", this::searchTests);
    }

    /**
     * NotReadMessageVo: the caller's unread messages and notifications.
     */
    private Reply notRead(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        int num = 0;
        for (String name : new String[]{"messages", "notifications"}) {
            for (JsonObject item : store.findAll(name, "user_id", req.userId())) {
                if (item.has("is_read") && item.get("is_read").getAsInt() == 0) {
                    num++;
                }
            }
        }
        return ok(obj("num", num));
    }

    /**
     * ModalVo: the caller's first waiting modal of "home_modals" ({user_id, modal, info, button}),
     * shown once; {modal:""} when none waits.
     */
    private Reply modal(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        for (JsonObject modal : store.findAll("home_modals", "user_id", req.userId())) {
            store.remove("home_modals", "modal_id", modal.get("modal_id").getAsString());
            return ok(obj("modal", modal.get("modal"), "info", modal.get("info"), "button", modal.get("button")));
        }
        return ok(obj("modal", "", "info", "", "button", ""));
    }

    /**
     * ReadBookVo: books newest first, 10 a page (page=N) or limit at once.
     */
    private Reply bookIndex(Req req) {
        List<JsonObject> books = store.list("home_books");
        books.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        int limit = req.intParam("limit", 10);
        int page = Math.max(1, req.intParam("page", 1));
        int lastPage = Math.max(1, (books.size() + limit - 1) / limit);
        List<JsonObject> slice = books.subList(Math.min(books.size(), (page - 1) * limit),
                Math.min(books.size(), page * limit));
        return ok(obj("data", books(slice), "current_page", page, "last_page", lastPage));
    }

    /**
     * The caller's courses, books or topics listed in the entry name ({user_id, type, id}).
     */
    private Reply userItems(Req req, String name, String type) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonArray result = new JsonArray();
        for (JsonObject item : store.findAll(name, "user_id", req.userId())) {
            if (!type.equals(item.get("type").getAsString())) {
                continue;
            }
            String id = item.get("id").getAsString();
            if (type.equals("courses")) {
                JsonObject course = store.find("home_courses", "course_id", id);
                if (course != null) {
                    JsonObject vo = courseVo(course);
                    if (item.has("last_playtime")) {
                        vo.add("last_playtime", item.get("last_playtime"));
                    }
                    result.add(vo);
                }
            } else if (type.equals("books")) {
                JsonObject book = store.find("home_books", "book_id", id);
                if (book != null) {
                    result.add(bookVo(book));
                }
            } else {
                JsonObject topic = topic(id);
                if (topic != null) {
                    result.add(topicVo(topic));
                }
            }
        }
        return ok(result);
    }

    /**
     * TopicDetailVo, with whether the caller collected the topic.
     */
    private Reply topicDetail(Req req) {
        JsonObject topic = topic(req.param("id"));
        if (topic == null) {
            return error422("专题不存在");
        }
        int userId = req.userId();
        return ok(obj("topic_id", topic.get("topic_id"), "topic_name", topic.get("title"),
                "topic_summary", topic.get("summary"), "topic_description", topic.get("description"),
                "courses", courses(topicCourses(topic)), "topic_views", topic.get("views"),
                "share", topic.get("share"),
                "user_collection", userId != 0 && collection(userId, req.param("id")) != null));
    }

    /**
     * action like adds the topic to the caller's collection, dislike takes it out.
     */
    private Reply collectTopic(Req req) {
        int userId = req.userId();
        if (userId == 0) {
            return loginRequired();
        }
        String id = req.param("id", "");
        if (topic(id) == null) {
            return error422("专题不存在");
        }
        JsonObject item = collection(userId, id);
        if ("like".equals(req.param("action"))) {
            if (item == null) {
                store.add("user_collections", obj("user_id", userId, "type", "topics", "id", id));
            }
        } else if (item != null) {
            JsonArray kept = new JsonArray();
            for (JsonObject other : store.list("user_collections")) {
                if (other != item) {
                    kept.add(other);
                }
            }
            store.put("user_collections", kept);
        }
        return ok("success");
    }

    private JsonObject collection(int userId, String topicId) {
        for (JsonObject item : store.findAll("user_collections", "user_id", userId)) {
            if (item.get("type").getAsString().equals("topics") && item.get("id").getAsString().equals(topicId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * MediaVo list: courses (videos) and/or books whose title, description or tags hold the
     * keywords (none for empty keywords).
     */
    private List<JsonObject> search(Req req, boolean withCourses, boolean withBooks) {
        String keywords = req.param("keywords", "").trim();
        List<JsonObject> result = new ArrayList<>();
        if (withCourses) {
            for (JsonObject course : store.list("home_courses")) {
                if (matches(course, keywords)) {
                    result.add(obj("id", course.get("course_id"), "type", "course", "title", course.get("title"),
                            "cover", course.get("cover"), "description", course.get("description"),
                            "tag_string", course.get("tags")));
                }
            }
        }
        if (withBooks) {
            for (JsonObject book : store.list("home_books")) {
                if (matches(book, keywords)) {
                    result.add(obj("id", book.get("book_id"), "type", "book", "title", book.get("title"),
                            "cover", book.get("cover"), "description", book.get("description"),
                            "tag_string", book.get("tags")));
                }
            }
        }
        return result;
    }

    private Reply searchTests(Req req) {
        String keywords = req.param("keywords", "").trim();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject tests : store.list("tests")) {
            if (!keywords.isEmpty() && (text(tests, "title").contains(keywords)
                    || text(tests, "tag_string").contains(keywords) || text(tests, "description").contains(keywords))) {
                result.add(TestsApi.testsVo(tests));
            }
        }
        return ok(page(req, result));
    }

    private static boolean matches(JsonObject item, String keywords) {
        return !keywords.isEmpty() && (text(item, "title").contains(keywords)
                || text(item, "description").contains(keywords) || text(item, "tags").contains(keywords));
    }

    /**
     * The offset/limit slice of list.
     */
    private static JsonArray page(Req req, List<JsonObject> list) {
        int offset = Math.max(0, req.intParam("offset", 0));
        int limit = req.intParam("limit", 15);
        JsonArray result = new JsonArray();
        for (int i = offset; i < list.size() && i < offset + limit; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    private List<JsonObject> filter(String flag) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject course : store.list("home_courses")) {
            if (course.has(flag) && course.get(flag).getAsBoolean()) {
                result.add(course);
            }
        }
        return result;
    }

    private JsonObject topic(String id) {
        return store.find("home_topics", "topic_id", id);
    }

    private List<JsonObject> topicCourses(JsonObject topic) {
        List<JsonObject> result = new ArrayList<>();
        if (topic != null) {
            for (JsonElement id : topic.getAsJsonArray("course_ids")) {
                JsonObject course = store.find("home_courses", "course_id", id.getAsString());
                if (course != null) {
                    result.add(course);
                }
            }
        }
        return result;
    }

    /**
     * CoursesVo of a course record.
     */
    private static JsonObject courseVo(JsonObject course) {
        return obj("course_id", course.get("course_id"), "cover", course.get("cover"), "title", course.get("title"),
                "views", course.get("views"), "last_playtime", "");
    }

    private static JsonArray courses(List<JsonObject> list) {
        JsonArray result = new JsonArray();
        for (JsonObject course : list) {
            result.add(courseVo(course));
        }
        return result;
    }

    /**
     * BooksVo of a book record.
     */
    private static JsonObject bookVo(JsonObject book) {
        return obj("id", book.get("id"), "book_id", book.get("book_id"), "cover", book.get("cover"),
                "title", book.get("title"), "created_at", book.get("created_at"));
    }

    private static JsonArray books(List<JsonObject> list) {
        JsonArray result = new JsonArray();
        for (JsonObject book : list) {
            result.add(bookVo(book));
        }
        return result;
    }

    /**
     * TopicsVo (topic_id, title, cover, courses).
     */
    private JsonObject topicVo(JsonObject topic) {
        return obj("topic_id", topic.get("topic_id"), "title", topic.get("title"), "cover", topic.get("cover"),
                "courses", courses(topicCourses(topic)));
    }

    private JsonArray topics(List<JsonObject> list) {
        JsonArray result = new JsonArray();
        for (JsonObject topic : list) {
            result.add(topicVo(topic));
        }
        return result;
    }
}
