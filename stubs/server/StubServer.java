/*
 * Stand-in for the app's backend, which can't be had here: the REST API of RanchatApi on 127.0.0.1,
 * state in memory. Sign-in, billing (always unpaid), talk-room video and attestation: plain stand-ins.
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kr.jungrammer.common.friend.OtherUserDto;
import kr.jungrammer.common.matching.MatchingHistoryDto;
import kr.jungrammer.common.message.MessageDto;
import kr.jungrammer.common.ranchatuser.RanchatUserDto;
import kr.jungrammer.common.room.RoomDto;
import kr.jungrammer.common.twilio.TwilioRoomDto;
import kr.jungrammer.common.twilio.TwilioRoomType;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

public final class StubServer {
    private static final Gson GSON = new Gson();
    private static final int MIN_QUERY_LENGTH = 2;
    private static final int MIN_TRANSFER_AMOUNT = 10;
    private static final List<Long> AVATAR_IDS = List.of(1L, 2L);
    private static final List<String> LANGUAGES = List.of("en", "ko");
    // A numeric path segment, or the room name after /token/, is the call's path parameter.
    private static final Pattern PARAM = Pattern.compile("/(\\d+|(?<=token/)[^/]+)(?=/|$)");

    private final RanchatUserDto me = new RanchatUserDto();
    private final Map<Long, OtherUserDto> others = new LinkedHashMap<>();
    private final Set<Long> blocked = new TreeSet<>();
    private final Map<Long, MessageDto> messages = new LinkedHashMap<>();
    private final Map<Long, RoomDto> rooms = new LinkedHashMap<>();
    private final Map<Long, MatchingHistoryDto> histories = new LinkedHashMap<>();
    private final Map<String, TwilioRoomDto> talkRooms = new HashMap<>();
    private long nextId = 1;
    private boolean deleted;

    private StubServer() {
        me.id = 1;
        me.nickname = "me";
        me.point = 100;
        for (String nickname : List.of("alice", "bob", "carol")) {
            OtherUserDto user = new OtherUserDto();
            user.id = others.size() + 2;
            user.nickname = nickname;
            others.put(user.id, user);
        }
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new StubServer()::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    // Query, form, JSON and multipart fields land in one map.
    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer;
        try {
            Map<String, String> fields = new HashMap<>();
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            decode(exchange.getRequestURI().getRawQuery(), fields);
            if (type.contains("form-urlencoded")) {
                decode(body, fields);
            } else if (type.contains("json")) {
                GSON.fromJson(body, JsonObject.class).entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else if (type.startsWith("multipart")) {
                MultipartReader reader = new MultipartReader(new Buffer().write(bytes), MediaType.get(type).parameter("boundary"));
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    // form-data; name="NAME"; filename="FILE-NAME"
                    String[] disposition = part.headers().get("Content-Disposition").split("\"");
                    fields.put(disposition[1], part.body().readUtf8());
                    fields.putIfAbsent("file", disposition.length > 3 ? disposition[3] : null);
                }
            }
            Matcher param = PARAM.matcher(exchange.getRequestURI().getPath());
            String value = param.find() ? param.group(1) : null;
            answer = "{\"data\":" + GSON.toJson(answer(exchange.getRequestMethod() + " " + param.replaceFirst("/{}"), value, fields)) + "}";
        } catch (RuntimeException e) {
            code = e instanceof Refusal refusal ? refusal.code : 400;
            answer = String.valueOf(e.getMessage());
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + code);
        byte[] out = answer.getBytes(UTF_8);
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String route, String param, Map<String, String> fields) {
        Object data = null;
        boolean use = Boolean.parseBoolean(fields.get("use"));
        switch (route) {
            case "GET /api/v1/ranchatusers" -> data = found(deleted ? null : me);
            case "DELETE /api/v1/ranchatusers" -> deleted = true;
            case "PUT /api/v1/ranchatusers/fcm-token" -> me.fcmToken = fields.get("fcmToken");
            case "PUT /api/v1/ranchatusers/nickname" -> me.nickname = text(fields.get("nickname"));
            case "PUT /api/v1/ranchatusers/use-alarm" -> me.useAlarm = use;
            case "PUT /api/v1/ranchatusers/use-search" -> me.useSearch = use;
            case "PUT /api/v1/ranchatusers/use-allow-room-accept" -> me.useAllowRoomAccept = use;
            case "GET /api/v1/ranchatusers/others" -> {
                String query = fields.get("query").toLowerCase();
                if (query.length() < MIN_QUERY_LENGTH) {
                    throw new Refusal(400, "query too short");
                }
                data = others.values().stream().filter(user -> !blocked.contains(user.id) && user.nickname.toLowerCase().contains(query)).toList();
            }
            case "POST /api/v1/ranchatusers/block" -> blocked.add(user(fields.get("otherUserId")).id);
            case "DELETE /api/v1/ranchatusers/blocked" -> {
                if (!blocked.remove(Long.valueOf(fields.get("userId")))) {
                    throw new Refusal(404, "user not blocked");
                }
            }
            case "GET /api/v1/ranchatusers/blocked" -> data = blocked.stream().map(others::get).toList();
            case "POST /api/v1/ranchatusers/auth/token" -> text(fields.get("idToken"));
            case "GET /api/v1/properties/point" -> data = Map.of("minTransferAmount", MIN_TRANSFER_AMOUNT);
            case "POST /api/v1/ranchatusers/{}/transfer/point" -> {
                int amount = Integer.parseInt(fields.get("amount"));
                user(param);
                if (amount < MIN_TRANSFER_AMOUNT || amount > me.point) {
                    throw new Refusal(400, "amount out of range");
                }
                me.point -= amount;
            }
            case "GET /api/v1/payments/subscribe" -> data = Map.of("subscribed", false);
            case "GET /api/v1/payments/subscribe/benefit" -> data = Map.of("dailyPoint", 30);
            case "GET /api/v2/payments/skunames" -> data = List.of(Map.of("sku", "point_100", "point", 100), Map.of("sku", "point_500", "point", 500));
            case "POST /api/v2/payments/charge" -> throw new Refusal(402, "unpaid");
            case "GET /api/v1/properties/search" -> data = Map.of("minQueryLength", MIN_QUERY_LENGTH);
            case "GET /api/v1/properties/lottie" -> data = Map.of("url", "/lottie.json");
            case "GET /api/v1/properties/attest_key" -> data = Map.of("key", "attest-key");
            case "GET /api/v1/avatars" -> data = AVATAR_IDS.stream().map(id -> Map.of("id", id, "url", "/avatars/" + id + ".png")).toList();
            case "PUT /api/v1/avatars/{}" -> me.avatarId = found(AVATAR_IDS.contains(Long.valueOf(param)) ? Long.valueOf(param) : null);
            case "POST /api/v2/messages" -> log(user(fields.get("otherUserId")).id, null, fields.get("message"));
            case "POST /api/v1/bulk-messages" -> data = List.of(GSON.fromJson(fields.get("otherUserIds"), Long[].class)).stream().map(others::get).filter(Objects::nonNull).peek(user -> log(user.id, null, fields.get("message"))).map(user -> user.nickname).toList();
            case "GET /api/v1/messages" -> data = messages.values();
            case "DELETE /api/v1/messages" -> {
                found(messages.remove(Long.valueOf(fields.get("messageId"))));
                data = messages.values();
            }
            case "POST /api/v1/read-message" -> messages.values().stream().filter(m -> (m.otherUserId + "," + m.roomId).equals(fields.get("otherUserId") + "," + fields.get("roomId"))).forEach(m -> m.read = true);
            case "POST /api/v3/text-message/send" -> chat(fields, fields.get("message"));
            case "POST /api/v3/typing" -> room(fields.get("roomId"));
            case "POST /api/v3/audio-message/send", "POST /api/v3/image-message/send", "POST /api/v2/video-message/send", "POST /api/v2/image-timeout-message/send" -> chat(fields, route.substring(13, route.indexOf("-message")) + " " + fields.get("file"));
            case "POST /api/v1/voicetalk-message/send", "POST /api/v1/facetalk-message/send" -> chat(fields, route.substring(13, route.indexOf("-message")) + " " + found(talkRooms.get(fields.get("roomName"))).name);
            case "POST /api/v1/twilio/rooms" -> {
                TwilioRoomDto room = new TwilioRoomDto();
                room.type = TwilioRoomType.valueOf(fields.get("type"));
                room.name = room.type + "-" + nextId++;
                talkRooms.put(room.name, room);
                data = room;
            }
            case "GET /api/v1/twilio/token/{}" -> data = Map.of("token", Base64.getEncoder().encodeToString((found(talkRooms.get(param)).name + ":" + me.id).getBytes(UTF_8)));
            case "POST /api/v3/connect" -> {
                if (!LANGUAGES.contains(fields.get("language"))) {
                    throw new Refusal(400, "language off");
                }
                OtherUserDto other = found(others.values().stream().filter(user -> !blocked.contains(user.id) && rooms.values().stream().noneMatch(room -> room.otherUserId == user.id)).findFirst().orElse(null));
                newRoom(other.id).allowed = true;
                MatchingHistoryDto history = new MatchingHistoryDto();
                history.id = nextId++;
                history.otherUserId = other.id;
                histories.put(history.id, history);
            }
            case "POST /api/v2/disconnect", "DELETE /api/v1/rooms" -> rooms.remove(room(fields.get("roomId")).id);
            case "GET /api/v1/matching/histories" -> data = histories.values();
            case "POST /api/v1/matching/histories/{}/ack" -> found(histories.get(Long.valueOf(param))).acknowledged = true;
            case "POST /api/v1/rooms" -> data = (int) newRoom(user(fields.get("otherUserId")).id).id;
            case "GET /api/v2/rooms" -> data = rooms.values();
            case "GET /api/v2/rooms/count" -> data = Map.of("count", rooms.size());
            case "PUT /api/v1/rooms/allow" -> room(fields.get("roomId")).allowed = true;
            case "GET /api/v2/country/me" -> data = Map.of("code", "US");
            case "GET /api/v2/enable-languages" -> data = LANGUAGES;
            case "POST /api/v1/feedbacks" -> System.out.println("feedback: " + text(fields.get("feedback")));
            case "POST /api/v3/report" -> System.out.println("report: " + user(fields.get("otherUserId")).nickname + " " + fields);
            case "POST /api/v1/error" -> System.out.println("error: " + fields);
            case "GET /api/v1/faqs" -> data = List.of(Map.of("question", "Free?", "answer", "Yes."), Map.of("question", "Match?", "answer", "Connect."));
            case "POST /api/v1/ranchatusers/attest" -> text(fields.get("token"));
            default -> throw new Refusal(404, "no such call");
        }
        return data;
    }

    private void chat(Map<String, String> fields, String message) {
        RoomDto room = room(fields.get("roomId"));
        log(room.otherUserId, room.id, message);
    }

    private void log(Long otherUserId, Long roomId, String message) {
        MessageDto entry = new MessageDto();
        entry.id = nextId++;
        entry.otherUserId = otherUserId;
        entry.roomId = roomId;
        entry.message = text(message);
        messages.put(entry.id, entry);
    }

    private RoomDto newRoom(long otherUserId) {
        RoomDto room = new RoomDto();
        room.id = nextId++;
        room.otherUserId = otherUserId;
        rooms.put(room.id, room);
        return room;
    }

    private RoomDto room(String id) {
        return found(rooms.get(Long.valueOf(id)));
    }

    private OtherUserDto user(String id) {
        return found(others.get(Long.valueOf(id)));
    }

    private static <T> T found(T value) {
        if (value == null) {
            throw new Refusal(404, "not found");
        }
        return value;
    }

    private static String text(String value) {
        if (value == null || value.isBlank()) {
            throw new Refusal(400, "blank text");
        }
        return value;
    }

    private static void decode(String form, Map<String, String> fields) {
        for (String pair : Objects.toString(form, "").split("&")) {
            String[] nameValue = (pair + "=").split("=", -1);
            fields.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
        }
    }

    private static final class Refusal extends RuntimeException {
        private final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
