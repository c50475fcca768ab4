// Stand-in for the app's backend server: browse area, part 2 (timetable, events, offline courses by city).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Seed data: data/home.json ("schedule_info" by type, "schedule_courses" by topic_id,
 * "schedule_books", "events" with "event_joins" {activity_id, user_id}, "tickets" {cover, city
 * [{city, name, status}]} with the callers' applications in "ticket_applies").
 */
public class BrowseApi extends Api {

    /**
     * Ticket status: 2 may apply (ticket bought), 3 applied (may cancel).
     */
    private static final int TICKET_MAY_APPLY = 2;
    private static final int TICKET_APPLIED = 3;

    @Override
    protected void routes() {
        post("api/v1/schedule/info", this::scheduleInfo);
        post("api/v1/schedule/course/list", this::scheduleCourses);
        post("api/v1/schedule/book/list", this::scheduleBooks);

        get("/api/v1/activities/joined", this::joinedEvents);
        get("/api/v1/activities/{id}", this::eventDetail);
        post("/api/v1/activities/{id}/join", this::joinEvent);
        get("/api/v1/activities/{id}/users", req -> ok(eventUsers(req.param("id"))));

        get("api/v1/ticket/list", this::tickets);
        post("api/v1/ticket/apply", this::applyTicket);
        post("api/v1/ticket/cancel/apply", this::cancelTicket);
    }

    /**
     * CourseTableInfoVo of the type asked for (course, book or ranking).
     */
    private Reply scheduleInfo(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject info = store.object("schedule_info").getAsJsonObject(req.param("type", ""));
        return info == null ? error422("没有这种课表") : ok(info);
    }

    /**
     * CourseTableLevelTwoVo list of one topic.
     */
    private Reply scheduleCourses(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonArray result = new JsonArray();
        for (JsonObject course : store.findAll("schedule_courses", "topic_id", req.param("topic_id", ""))) {
            JsonObject vo = course.deepCopy();
            vo.remove("topic_id");
            result.add(vo);
        }
        return ok(result);
    }

    /**
     * BookTableVo list, status 1 = only the books not watched yet; limit a page from page 0.
     */
    private Reply scheduleBooks(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        boolean unwatched = "1".equals(req.param("status"));
        int page = Math.max(0, req.intParam("page", 0));
        int limit = req.intParam("limit", 20);
        JsonArray result = new JsonArray();
        int index = 0;
        for (JsonObject book : store.list("schedule_books")) {
            if (unwatched && book.get("play_status").getAsInt() != 0) {
                continue;
            }
            if (index >= page * limit && index < (page + 1) * limit) {
                result.add(book);
            }
            index++;
        }
        return ok(result);
    }

    /**
     * ActivityVo list of the events the caller joined.
     */
    private Reply joinedEvents(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonArray result = new JsonArray();
        for (JsonObject join : store.findAll("event_joins", "user_id", req.userId())) {
            JsonObject event = store.find("events", "id", join.get("activity_id").getAsString());
            if (event != null) {
                result.add(obj("id", event.get("id"), "title", event.get("title"), "cover", event.get("cover"),
                        "joins", store.findAll("event_joins", "activity_id", event.get("id").getAsString()).size(),
                        "flag", event.get("flag"), "joined_flag", "1",
                        "activity_status", event.get("activity_status"), "activity_time", event.get("activity_time")));
            }
        }
        return ok(result);
    }

    /**
     * ActivityDetailVo: the event, its number of joins, whether the caller joined, who joined.
     */
    private Reply eventDetail(Req req) {
        JsonObject event = store.find("events", "id", req.param("id"));
        if (event == null) {
            return error422("活动不存在");
        }
        String id = event.get("id").getAsString();
        return ok(obj("id", id, "title", event.get("title"), "cover", event.get("cover"),
                "joins", store.findAll("event_joins", "activity_id", id).size(),
                "address", event.get("address"), "has_joined", joined(id, req.userId()) != null,
                "activity_status", event.get("activity_status"), "activity_time", event.get("activity_time"),
                "description", event.get("description"), "share", event.get("share"),
                "joined_list", eventUsers(id)));
    }

    /**
     * Signs the caller up; an ended event or a second sign-up is refused.
     */
    private Reply joinEvent(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject event = store.find("events", "id", req.param("id"));
        if (event == null) {
            return error422("活动不存在");
        }
        if (event.get("activity_status").getAsInt() == 2) {
            return error422("活动已结束");
        }
        if (joined(req.param("id"), req.userId()) != null) {
            return error422("您已报名");
        }
        store.add("event_joins", obj("activity_id", req.param("id"), "user_id", req.userId()));
        return ok(req.param("id"));
    }

    private JsonObject joined(String eventId, int userId) {
        for (JsonObject join : store.findAll("event_joins", "activity_id", eventId)) {
            if (join.get("user_id").getAsInt() == userId) {
                return join;
            }
        }
        return null;
    }

    /**
     * ActivityUserVo list of the users who joined the event.
     */
    private JsonArray eventUsers(String eventId) {
        JsonArray result = new JsonArray();
        for (JsonObject join : store.findAll("event_joins", "activity_id", eventId)) {
            JsonObject user = store.find("users", "user_id", join.get("user_id").getAsString());
            if (user != null) {
                result.add(obj("avatar", user.get("avatar"), "nick_name", user.get("nick_name")));
            }
        }
        return result;
    }

    /**
     * CourseListCityVo; a city the caller applied for shows status 3.
     */
    private Reply tickets(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject tickets = store.object("tickets").deepCopy();
        for (JsonObject city : list(tickets.getAsJsonArray("city"))) {
            if (application(city.get("city").getAsString(), req.userId()) != null) {
                city.addProperty("status", TICKET_APPLIED);
            }
        }
        return ok(tickets);
    }

    /**
     * Applies for the city's course with name, phone and address; answers {} on success.
     */
    private Reply applyTicket(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        String city = req.param("city", "");
        JsonObject seed = city(city);
        if (seed == null || seed.get("status").getAsInt() != TICKET_MAY_APPLY) {
            return error422("该城市暂不能报名");
        }
        if (application(city, req.userId()) != null) {
            return error422("您已报名");
        }
        if (req.param("name", "").isEmpty() || req.param("phone", "").isEmpty()) {
            return error422("请填写姓名和手机号");
        }
        store.add("ticket_applies", obj("user_id", req.userId(), "city", city, "name", req.param("name"),
                "phone", req.param("phone"), "address", req.param("address", "")));
        return ok();
    }

    /**
     * Takes the caller's application for the city back; answers {} on success.
     */
    private Reply cancelTicket(Req req) {
        if (req.user() == null) {
            return loginRequired();
        }
        JsonObject application = application(req.param("city", ""), req.userId());
        if (application == null) {
            return error422("您没有报名该城市");
        }
        JsonArray kept = new JsonArray();
        for (JsonObject other : store.list("ticket_applies")) {
            if (other != application) {
                kept.add(other);
            }
        }
        store.put("ticket_applies", kept);
        return ok();
    }

    private JsonObject city(String city) {
        for (JsonObject item : list(store.object("tickets").getAsJsonArray("city"))) {
            if (item.get("city").getAsString().equals(city)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject application(String city, int userId) {
        for (JsonObject item : store.findAll("ticket_applies", "user_id", userId)) {
            if (item.get("city").getAsString().equals(city)) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        array.forEach(element -> result.add(element.getAsJsonObject()));
        return result;
    }
}
