/*
 * Runs each RanchatApi call against a fresh StubServer and checks the data of its answers. start
 * binds the server to port 0 so the system picks a free port, and stop shuts the server down after
 * every test, so ids, blocks and messages never carry over from one test to the next. call drives
 * a suspend method the way Example does and flattens the data; refused gives the HTTP status of a
 * failing call; form builds request bodies from single-quoted JSON.
 */
package app.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.coroutines.CoroutineUtilsKt;
import app.coroutines.FutureContinuation;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import kotlin.coroutines.Continuation;

import kr.jungrammer.common.twilio.TwilioRoomType;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import response.ApiResponse;

import retrofit2.HttpException;

import server.StubServer;

class RanchatApiTest {
    private static final Gson GSON = new Gson();
    private HttpServer server;
    private RanchatApi api;

    @BeforeEach
    void start() throws Exception {
        server = StubServer.start(0);
        api = ApiClient.create("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    // Runs a call as a caller does, through startCoroutine; gives the values of its data, ' for ".
    private String call(Function<Continuation<? super ApiResponse<?>>, Object> request) {
        FutureContinuation<ApiResponse<?>> done = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, continuation) -> request.apply(continuation), null, done);
        // For example, {"id":3,"nickname":"bob"} turns into {'id':3,'nickname':'bob'} and then
        // into {3,'bob'}, so expected strings list bare values in field order. orTimeout makes a
        // hung call fail inside join instead of blocking the test.
        return GSON.toJson(done.orTimeout(10, TimeUnit.SECONDS).join().data).replace('"', '\'').replaceAll("'\\w+':", "");
    }

    private int refused(Function<Continuation<? super ApiResponse<?>>, Object> request) {
        // join wraps the failure in CompletionException. Retrofit reports an answer that is not
        // 2xx as an HttpException, whose code is the status; a failure of any other kind breaks
        // the cast.
        return ((HttpException) assertThrows(CompletionException.class, () -> call(request)).getCause()).code();
    }

    // A request body of the type that the call takes, from JSON with ' for ".
    @SafeVarargs
    @SuppressWarnings("unchecked")
    private static <T> T form(String json, T... type) {
        // The empty varargs array is created with the inferred type, so its component class is the
        // parameter type of the method that form's result is passed to.
        return GSON.fromJson(json.replace('\'', '"'), (Class<T>) type.getClass().getComponentType());
    }

    @Test
    void account() {
        call(c -> api.updateNickname("neo", c));
        call(c -> api.updateFcmToken("fcm", c));
        call(c -> api.setUseAlarm(true, c));
        call(c -> api.setUseSearch(true, c));
        call(c -> api.setUseAllowRoomAccept(true, c));
        // id 1, then the nickname and fcmToken just set, the three flags, avatarId 0, and the
        // server's starting 100 points.
        assertEquals("{1,'neo','fcm',true,true,true,0,100}", call(api::getRanchatUser));
        call(api::deleteUser);
        assertEquals(404, refused(api::getRanchatUser));
    }

    @Test
    void othersAndBlocking() {
        // The server seeds alice, bob and carol as ids 2 to 4, so this blocks bob. A blocked user
        // is left out of the case-insensitive search until he is unblocked.
        call(c -> api.blockUser(3L, c));
        assertEquals("[{3,'bob'}] []", call(api::getBlockedUsers) + " " + call(c -> api.searchOtherUsers("BO", c)));
        call(c -> api.unblockUser(3L, c));
        assertEquals("[{3,'bob'}]", call(c -> api.searchOtherUsers("BO", c)));
    }

    @Test
    void signIn() {
        // Sign-in answers without data, and Gson writes a null as null.
        assertEquals("null", call(c -> api.authenticateIdToken(form("{'idToken':'id'}"), c)));
    }

    @Test
    void points() {
        assertEquals("{10}", call(api::getPointProperty));
        // 10 is exactly the minimum that getPointProperty gave, so 100 points drop to 90. fcmToken
        // is null here and Gson leaves it out, which leaves seven values.
        call(c -> api.transferPoint(2, 10, c));
        assertEquals("{1,'me',false,false,false,0,90}", call(api::getRanchatUser));
    }

    @Test
    void subscription() {
        assertEquals("{false} {30} [{'point_100',100},{'point_500',500}]", call(api::getSubscribe) + " " + call(api::getSubscribeBenefit) + " " + call(api::getSkuNames));
    }

    @Test
    void properties() {
        assertEquals("{2} {'/lottie.json'} {'attest-key'}", call(api::getSearchProperty) + " " + call(api::getLottieProperty) + " " + call(api::getAttestKey));
    }

    @Test
    void avatars() {
        assertEquals("[{1,'/avatars/1.png'},{2,'/avatars/2.png'}]", call(api::getAvatars));
        // Avatar 2 is one of the two listed, so it is accepted and avatarId reads 2.
        call(c -> api.updateAvatar(2, c));
        assertEquals("{1,'me',false,false,false,2,100}", call(api::getRanchatUser));
    }

    @Test
    void messages() {
        call(c -> api.sendMessage(form("{'otherUserId':2,'message':'hi'}"), c));
        // Messages, rooms, matches and talk rooms share one id counter. The direct message took 1,
        // so the copies for bob and carol get 2 and 3, while 9 matches no user and is skipped.
        assertEquals("['bob','carol']", call(c -> api.sendBulkMessages(form("{'otherUserIds':[3,9,4],'message':'yo'}"), c)));
        // A null room id matches only user 2's messages that have no room, here message 1. Gson
        // drops the null roomId fields from every entry.
        call(c -> api.markMessagesRead(2L, null, c));
        assertEquals("[{1,2,'hi',true},{2,3,'yo',false},{3,4,'yo',false}]", call(api::getMessages));
        assertEquals("[{1,2,'hi',true},{3,4,'yo',false}]", call(c -> api.deleteMessage(2L, c)));
    }

    @Test
    void roomChat() {
        // The room is the first thing numbered, so it gets id 1 and its messages start at 2.
        assertEquals("1", call(c -> api.createRoom(2L, c)));
        call(c -> api.sendTextMessage(form("{'roomId':1,'message':'hi'}"), c));
        call(c -> api.sendTyping(form("{'roomId':1}"), c));
        RequestBody token = RequestBody.create("token", null);
        MultipartBody.Part file = MultipartBody.Part.createFormData("media", "f.bin", RequestBody.create(new byte[] {1}));
        // Media messages are logged as their kind and the uploaded file's name; typing logs
        // nothing.
        call(c -> api.sendAudioMessage(token, file, token, 1L, c));
        call(c -> api.sendImageMessage(token, file, 4, 3, token, 1L, c));
        call(c -> api.sendVideoMessage(token, file, file, 4, 3, token, 1L, c));
        call(c -> api.sendImageTimeoutMessage(token, file, 5L, 4, 3, token, 1L, c));
        assertEquals("[{2,2,1,'hi',false},{3,2,1,'audio f.bin',false},{4,2,1,'image f.bin',false},{5,2,1,'video f.bin',false},{6,2,1,'image-timeout f.bin',false}]", call(api::getMessages));
    }

    @Test
    void talkRooms() {
        // A talk room's name joins its type and the next id, so VOICE-1 comes first and then
        // FACE-2.
        assertEquals("{'VOICE-1','VOICE'}", call(c -> api.createTwilioRoom(TwilioRoomType.VOICE, c)));
        call(c -> api.createTwilioRoom(TwilioRoomType.FACE, c));
        assertEquals("{'Vk9JQ0UtMTox'}", call(c -> api.getTwilioToken("VOICE-1", c)));
        call(c -> api.createRoom(3L, c));
        call(c -> api.sendVoiceTalkMessage(form("{'roomId':3,'roomName':'VOICE-1'}"), c));
        call(c -> api.sendFaceTalkMessage(form("{'roomId':3,'roomName':'FACE-2'}"), c));
        assertEquals("[{4,3,3,'voicetalk VOICE-1',false},{5,3,3,'facetalk FACE-2',false}]", call(api::getMessages));
    }

    @Test
    void matching() {
        // Blocking alice (2) leaves bob (3) as the first user without a room. connect therefore
        // makes room 1 with him and matching history 2, which is then acknowledged.
        call(c -> api.blockUser(2L, c));
        call(c -> api.connect(form("{'language':'ko'}"), c));
        call(c -> api.acknowledgeMatchingHistory(2, c));
        assertEquals("[{1,3,true}] [{2,3,true}]", call(api::getRooms) + " " + call(api::getMatchingHistories));
        call(c -> api.disconnect(form("{'roomId':1}"), c));
        assertEquals("{0}", call(api::getRoomCount));
    }

    @Test
    void rooms() {
        call(c -> api.createRoom(4L, c));
        call(c -> api.allowRoom(1L, c));
        assertEquals("[{1,4,true}]", call(api::getRooms));
        call(c -> api.deleteRoom(1L, c));
        assertEquals("{0}", call(api::getRoomCount));
    }

    @Test
    void locale() {
        assertEquals("{'US'} ['en','ko']", call(api::getMyCountry) + " " + call(api::getEnableLanguages));
    }

    @Test
    void support() {
        call(c -> api.sendFeedback("nice", c));
        call(c -> api.reportUser(2L, "SPAM", "ads", c));
        call(c -> api.reportError(Map.of("error", "crash"), c));
        assertEquals("[{'Free?','Yes.'},{'Match?','Connect.'}]", call(api::getFaqs));
    }

    @Test
    void attestation() {
        assertEquals("null", call(c -> api.verifyAttest(form("{'token':'t'}"), c)));
    }

    @Test
    void refusals() {
        // A blank nickname, the unknown room 9, any purchase, and a one-letter query below the
        // minimum of 2.
        assertEquals(400, refused(c -> api.updateNickname(" ", c)));
        assertEquals(404, refused(c -> api.sendTextMessage(form("{'roomId':9,'message':'hi'}"), c)));
        assertEquals(402, refused(c -> api.purchase(form("{}"), c)));
        assertEquals(400, refused(c -> api.searchOtherUsers("a", c)));
    }
}
