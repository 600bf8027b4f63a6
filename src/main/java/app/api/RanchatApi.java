/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface, and Retrofit builds
 * the implementation at runtime from the annotations. Every method is a Kotlin suspend function as
 * seen from Java: the trailing Continuation receives an ApiResponse wrapping the decoded body, and
 * the Object return is either that result or the coroutine-suspended marker. Form methods send
 * their @Field values url-encoded, @Body methods hand an object to the configured converter, and
 * multipart methods upload files next to plain parts. Each path starts with a slash, so it
 * resolves from the host root rather than below any path in the base URL.
 */
package app.api;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import kr.jungrammer.common.LottieServerProperty;
import kr.jungrammer.common.PointProperty;
import kr.jungrammer.common.auth.AuthIdTokenRequest;
import kr.jungrammer.common.avatar.AvatarDto;
import kr.jungrammer.common.chatting.http.ChatForm;
import kr.jungrammer.common.chatting.http.ConnectForm;
import kr.jungrammer.common.chatting.http.DisconnectForm;
import kr.jungrammer.common.chatting.http.FaceTalkForm;
import kr.jungrammer.common.chatting.http.TypingForm;
import kr.jungrammer.common.chatting.http.VoiceTalkForm;
import kr.jungrammer.common.country.CountryDto;
import kr.jungrammer.common.friend.MessageForm;
import kr.jungrammer.common.friend.OtherUserDto;
import kr.jungrammer.common.friend.SearchProperty;
import kr.jungrammer.common.matching.MatchingHistoryDto;
import kr.jungrammer.common.message.MessageBulkForm;
import kr.jungrammer.common.message.MessageDto;
import kr.jungrammer.common.payment.PurchaseRequest;
import kr.jungrammer.common.payment.SkuItemDto;
import kr.jungrammer.common.payment.SubscribeDto;
import kr.jungrammer.common.ranchatuser.RanchatUserDto;
import kr.jungrammer.common.room.RoomCountDto;
import kr.jungrammer.common.room.RoomDto;
import kr.jungrammer.common.safety.AttestKeyDto;
import kr.jungrammer.common.safety.AttestVerifyRequest;
import kr.jungrammer.common.setting.FaqDto;
import kr.jungrammer.common.setting.premium.SubscribeBenefitDto;
import kr.jungrammer.common.twilio.TwilioAccessTokenDto;
import kr.jungrammer.common.twilio.TwilioRoomDto;
import kr.jungrammer.common.twilio.TwilioRoomType;

import response.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RanchatApi {

    /**
     * Takes no user id, so this request does not name which user is read.
     */
    @GET("/api/v1/ranchatusers")
    Object getRanchatUser(Continuation<? super ApiResponse<RanchatUserDto>> continuation);

    @PUT("/api/v1/ranchatusers/fcm-token")
    @FormUrlEncoded
    Object updateFcmToken(@Field("fcmToken") String fcmToken, Continuation<? super ApiResponse<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/nickname")
    @FormUrlEncoded
    Object updateNickname(@Field("nickname") String nickname, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The three use-* setters share the form field name use and differ only by path; a boolean is
     * sent as the text true or false.
     */
    @PUT("/api/v1/ranchatusers/use-alarm")
    @FormUrlEncoded
    Object setUseAlarm(@Field("use") boolean use, Continuation<? super ApiResponse<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/use-search")
    @FormUrlEncoded
    Object setUseSearch(@Field("use") boolean use, Continuation<? super ApiResponse<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/use-allow-room-accept")
    @FormUrlEncoded
    Object setUseAllowRoomAccept(@Field("use") boolean use, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * A DELETE with no parameters, so, as with getRanchatUser, the request does not name its
     * target user.
     */
    @DELETE("/api/v1/ranchatusers")
    Object deleteUser(Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The search text is appended to the URL as the query parameter query, which Retrofit
     * URL-encodes.
     */
    @GET("/api/v1/ranchatusers/others")
    Object searchOtherUsers(@Query("query") String query, Continuation<? super ApiResponse<List<OtherUserDto>>> continuation);

    /**
     * Blocking posts the id as the form field otherUserId, while unblocking sends a DELETE with
     * the query parameter userId, so the two calls name the other user differently.
     */
    @POST("/api/v1/ranchatusers/block")
    @FormUrlEncoded
    Object blockUser(@Field("otherUserId") Long otherUserId, Continuation<? super ApiResponse<Unit>> continuation);

    @DELETE("/api/v1/ranchatusers/blocked")
    Object unblockUser(@Query("userId") Long userId, Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/ranchatusers/blocked")
    Object getBlockedUsers(Continuation<? super ApiResponse<List<OtherUserDto>>> continuation);

    /**
     * The request object is serialized by the converter Retrofit was built with, and the reply
     * carries no data beyond the ApiResponse wrapper.
     */
    @POST("/api/v1/ranchatusers/auth/token")
    Object authenticateIdToken(@Body AuthIdTokenRequest authIdTokenRequest, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The id fills the {otherUserId} path segment and the amount goes in the form body; for
     * example, id 42 gives /api/v1/ranchatusers/42/transfer/point.
     */
    @POST("/api/v1/ranchatusers/{otherUserId}/transfer/point")
    @FormUrlEncoded
    Object transferPoint(@Path("otherUserId") long otherUserId, @Field("amount") int amount, Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/payments/subscribe")
    Object getSubscribe(Continuation<? super ApiResponse<SubscribeDto>> continuation);

    @GET("/api/v1/properties/search")
    Object getSearchProperty(Continuation<? super ApiResponse<SearchProperty>> continuation);

    @GET("/api/v1/properties/point")
    Object getPointProperty(Continuation<? super ApiResponse<PointProperty>> continuation);

    @GET("/api/v1/avatars")
    Object getAvatars(Continuation<? super ApiResponse<List<AvatarDto>>> continuation);

    /**
     * Selecting an avatar is a PUT with only the id in the path and no parameters for the body.
     */
    @PUT("/api/v1/avatars/{avatarId}")
    Object updateAvatar(@Path("avatarId") long avatarId, Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/messages")
    Object getMessages(Continuation<? super ApiResponse<List<MessageDto>>> continuation);

    /**
     * Unlike the other deletes here, this one answers with a list of messages rather than Unit.
     */
    @DELETE("/api/v1/messages")
    Object deleteMessage(@Query("messageId") Long messageId, Continuation<? super ApiResponse<List<MessageDto>>> continuation);

    @POST("/api/v1/read-message")
    @FormUrlEncoded
    Object markMessagesRead(@Field("otherUserId") Long otherUserId, @Field("roomId") Long roomId, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The RequestBody parts keep their own content type, and the unnamed MultipartBody.Part must
     * carry its own form-data name. The Long roomId part is turned into a body by the configured
     * converter.
     */
    @Multipart
    @POST("/api/v3/audio-message/send")
    Object sendAudioMessage(@Part("fcmOtherToken") RequestBody fcmOtherToken, @Part MultipartBody.Part voice, @Part("otherClientType") RequestBody otherClientType, @Part("roomId") Long roomId, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Width and height travel as separate converter-encoded parts beside the image file. This
     * endpoint is v3, while the video and timeout-image uploads use v2.
     */
    @Multipart
    @POST("/api/v3/image-message/send")
    Object sendImageMessage(@Part("fcmOtherToken") RequestBody fcmOtherToken, @Part MultipartBody.Part image, @Part("width") int width, @Part("height") int height, @Part("otherClientType") RequestBody otherClientType, @Part("roomId") Long roomId, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Sends two file parts, the video and its thumbnail, each named by its own MultipartBody.Part;
     * only the thumbnail's size is sent.
     */
    @Multipart
    @POST("/api/v2/video-message/send")
    Object sendVideoMessage(@Part("fcmOtherToken") RequestBody fcmOtherToken, @Part MultipartBody.Part video, @Part MultipartBody.Part thumb, @Part("thumbWidth") int thumbWidth, @Part("thumbHeight") int thumbHeight, @Part("otherClientType") RequestBody otherClientType, @Part("roomId") Long roomId, Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v3/text-message/send")
    Object sendTextMessage(@Body ChatForm chatForm, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Takes the same parts as sendImageMessage, plus a long timeout part.
     */
    @Multipart
    @POST("/api/v2/image-timeout-message/send")
    Object sendImageTimeoutMessage(@Part("fcmOtherToken") RequestBody fcmOtherToken, @Part MultipartBody.Part image, @Part("timeout") long timeout, @Part("width") int width, @Part("height") int height, @Part("otherClientType") RequestBody otherClientType, @Part("roomId") Long roomId, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Sends a MessageForm body, which is a different type from the ChatForm that sendTextMessage
     * posts.
     */
    @POST("/api/v2/messages")
    Object sendMessage(@Body MessageForm messageForm, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The room type enum goes as a form string made by Retrofit's string conversion, which by
     * default is the enum's toString. The reply describes the created room.
     */
    @POST("/api/v1/twilio/rooms")
    @FormUrlEncoded
    Object createTwilioRoom(@Field("type") TwilioRoomType twilioRoomType, Continuation<? super ApiResponse<TwilioRoomDto>> continuation);

    /**
     * Fetches one token per room, with the room name put into the URL path.
     */
    @GET("/api/v1/twilio/token/{roomName}")
    Object getTwilioToken(@Path("roomName") String roomName, Continuation<? super ApiResponse<TwilioAccessTokenDto>> continuation);

    /**
     * Connect and disconnect sit on different API versions, v3 and v2, and each posts a form
     * object as its body.
     */
    @POST("/api/v3/connect")
    Object connect(@Body ConnectForm connectForm, Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v2/disconnect")
    Object disconnect(@Body DisconnectForm disconnectForm, Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v1/voicetalk-message/send")
    Object sendVoiceTalkMessage(@Body VoiceTalkForm voiceTalkForm, Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v1/facetalk-message/send")
    Object sendFaceTalkMessage(@Body FaceTalkForm faceTalkForm, Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v3/typing")
    Object sendTyping(@Body TypingForm typingForm, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Room deletion passes the id as a query parameter, while allowRoom sends it as a form field.
     */
    @DELETE("/api/v1/rooms")
    Object deleteRoom(@Query("roomId") Long roomId, Continuation<? super ApiResponse<Unit>> continuation);

    @PUT("/api/v1/rooms/allow")
    @FormUrlEncoded
    Object allowRoom(@Field("roomId") Long roomId, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The order of the two annotations does not matter to Retrofit, and the reply body is read as
     * an Integer.
     */
    @FormUrlEncoded
    @POST("/api/v1/rooms")
    Object createRoom(@Field("otherUserId") Long otherUserId, Continuation<? super ApiResponse<Integer>> continuation);

    @GET("/api/v2/rooms")
    Object getRooms(Continuation<? super ApiResponse<List<RoomDto>>> continuation);

    @GET("/api/v2/rooms/count")
    Object getRoomCount(Continuation<? super ApiResponse<RoomCountDto>> continuation);

    @GET("/api/v2/country/me")
    Object getMyCountry(Continuation<? super ApiResponse<CountryDto>> continuation);

    /**
     * The enabled languages come back as a plain list of strings.
     */
    @GET("/api/v2/enable-languages")
    Object getEnableLanguages(Continuation<? super ApiResponse<List<String>>> continuation);

    @FormUrlEncoded
    @POST("/api/v1/feedbacks")
    Object sendFeedback(@Field("feedback") String feedback, Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/matching/histories")
    Object getMatchingHistories(Continuation<? super ApiResponse<List<MatchingHistoryDto>>> continuation);

    /**
     * Acknowledges one history entry by the id in the path; Retrofit sends an empty body with the
     * POST.
     */
    @POST("/api/v1/matching/histories/{id}/ack")
    Object acknowledgeMatchingHistory(@Path("id") long id, Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/payments/subscribe/benefit")
    Object getSubscribeBenefit(Continuation<? super ApiResponse<SubscribeBenefitDto>> continuation);

    @GET("/api/v2/payments/skunames")
    Object getSkuNames(Continuation<? super ApiResponse<List<SkuItemDto>>> continuation);

    /**
     * Purchase returns no data, so the caller learns the outcome only through the ApiResponse
     * wrapper.
     */
    @POST("/api/v2/payments/charge")
    Object purchase(@Body PurchaseRequest purchaseRequest, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Sends three form fields, with reasonType as a free string rather than an enum.
     */
    @FormUrlEncoded
    @POST("/api/v3/report")
    Object reportUser(@Field("otherUserId") Long otherUserId, @Field("reasonType") String reasonType, @Field("reasonDetail") String reasonDetail, Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/faqs")
    Object getFaqs(Continuation<? super ApiResponse<List<FaqDto>>> continuation);

    /**
     * The bulk send answers with a list of strings rather than Unit.
     */
    @POST("/api/v1/bulk-messages")
    Object sendBulkMessages(@Body MessageBulkForm messageBulkForm, Continuation<? super ApiResponse<List<String>>> continuation);

    /**
     * Fetching the attest key and posting the verification are separate calls, and the caller
     * builds the verify request between them.
     */
    @GET("/api/v1/properties/attest_key")
    Object getAttestKey(Continuation<? super ApiResponse<AttestKeyDto>> continuation);

    @POST("/api/v1/ranchatusers/attest")
    Object verifyAttest(@Body AttestVerifyRequest attestVerifyRequest, Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The report is a flat string-to-string map, serialized by the configured converter with each
     * entry becoming one key.
     */
    @POST("/api/v1/error")
    Object reportError(@Body Map<String, String> map, Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/properties/lottie")
    Object getLottieProperty(Continuation<? super ApiResponse<LottieServerProperty>> continuation);
}
