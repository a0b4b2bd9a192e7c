/*
 * Declares the Retrofit endpoints of the app's backend; each method's path is resolved against the
 * base URL of the Retrofit instance that creates the interface, which ApiUtils supplies. Callers
 * build and serialize every POST payload themselves as a RequestBody, while the GET endpoints take
 * no arguments. Every v1 route returns a Gson JsonObject and every v2 route returns a raw String,
 * so the creating Retrofit instance needs converters able to produce both types. The verify call
 * is the only one with a typed request and response.
 */
package com.pelvatec.giftcards.retrofit;

import com.google.gson.JsonObject;
import com.pelvatec.giftcards.safetynet.JWSRequest;
import com.pelvatec.giftcards.safetynet.Response;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {
    @POST("v1/dashboard/home")
    Call<JsonObject> home(@Body RequestBody body);
    @POST("v2/account/signUp")
    Call<String> signUp(@Body RequestBody body);
    @POST("v2/offer/open")
    Call<String> open(@Body RequestBody body);

    @POST("v1/account/profile")
    Call<JsonObject> profile(@Body RequestBody body);

    @POST("v1/offer/all")
    Call<JsonObject> getOffers(@Body RequestBody body);
    @POST("v1/offerNew/all")
    Call<JsonObject> getOffersThirty(@Body RequestBody body);
    @POST("v1/offerNew/thirtyDay/coins")
    Call<JsonObject> thirtyDaycoins(@Body RequestBody body);
    @POST("v1/offerNew/thirtyDay")
    Call<JsonObject> thirtyDay(@Body RequestBody body);
    @POST("v1/offer/install")
    Call<JsonObject> getInstall(@Body RequestBody body);

    @POST("v2/redeem/bank")
    Call<String> bank(@Body RequestBody body);
    @POST("v2/redeem/paypal")
    Call<String> paypal(@Body RequestBody body);
    @POST("v2/redeem/jolo")
    Call<String> jolo(@Body RequestBody body);
    @POST("v1/earnings/myTeam")
    Call<JsonObject> myTeam(@Body RequestBody body);
    @POST("v1/redeem/check")
    Call<JsonObject> redeemOnCreate(@Body RequestBody body);

    /**
     * A GET with no parameters, so the reply depends only on the base URL and any headers the
     * client adds.
     */
    @GET("v1/dashboard/setting")
    Call<JsonObject> setting();
    @POST("v2/redeem/paytm")
    Call<String> paytm(@Body RequestBody body);

    @POST("v1/tFactor/send")
    Call<JsonObject> send(@Body RequestBody body);
    @POST("v2/earnings/addCoins")
    Call<String> getDiffInfo(@Body RequestBody body);
    @POST("v1/earnings/history")
    Call<JsonObject> getCredit(@Body RequestBody body);
    @POST("v1/redeem/history")
    Call<JsonObject> getRedeem(@Body RequestBody body);
    /**
     * The journal and leaderboard reads are plain GETs with no body.
     */
    @GET("v1/journal/stories")
    Call<JsonObject> getStories();
    @GET("v1/journal/news")
    Call<JsonObject> getNews();

    @GET("v1/earnings/leaderBoard")
    Call<JsonObject> getLeaderBoard();
    @POST("v1/account/change")
    Call<JsonObject> change(@Body RequestBody body);
    @POST("v1/account/change/number")
    Call<JsonObject> number(@Body RequestBody body);
    @POST("v1/account/change/country")
    Call<JsonObject> country(@Body RequestBody body);

    @POST("v1/tFactor/verify")
    Call<JsonObject> verify(@Body RequestBody body);
    @POST("v1/spin/register")
    Call<JsonObject> register(@Body RequestBody body);
    @POST("v1/spin/video")
    Call<JsonObject> video(@Body RequestBody body);

    @Multipart
    @POST("v1/ScreenShot/Upload")
    Call<JsonObject> Upload(@Part MultipartBody.Part ScreenShot, @Part("RegId") RequestBody id, @Part("OfferId") RequestBody offerId);
    @POST("v1/contactUs/feedback")
    Call<JsonObject> feedback(@Body RequestBody body);
    @POST("v1/contactUs/feedback/register")
    Call<JsonObject> Rfeedback(@Body RequestBody body);
    @POST("v1/contactUs/adsInquery")
    Call<JsonObject> getContactInfo(@Body RequestBody body);
    @POST("v1/contactUs/history")
    Call<JsonObject> history(@Body RequestBody body);
    @POST("v2/earnings/bonus/joining")
    Call<String> joining(@Body RequestBody body);
    @GET("v1/contactUs/adsBanner")
    Call<JsonObject> getAds();


    @POST("v1/redeem/check/status")
    Call<JsonObject> status(@Body RequestBody body);
    @POST("v1/account/join/referral")
    Call<JsonObject> referral(@Body RequestBody body);

    @POST("v1/earnings/members")
    Call<JsonObject> members(@Body RequestBody body);
    @POST("v2/earnings/rateUs")
    Call<String> rateUs(@Body RequestBody body);
    @POST("v1/visit/check")
    Call<JsonObject> check(@Body RequestBody body);

    /**
     * The path has no version prefix, so it resolves directly under the client's base URL. The
     * JWSRequest is converted to the request body by the registered converter, the reply is parsed
     * into Response, and apiKey is appended as the "key" query parameter.
     */
    @POST("verify")
    Call<Response> getResult(@Body JWSRequest jwsRequest, @Query("key") String apiKey);

    /**
     * These v2 endpoints return raw String bodies like the other v2 routes.
     */
    @POST("v2/spin/coins")
    Call<String> coins(@Body RequestBody body);
    @POST("v2/videos/view/days")
    Call<String> days(@Body RequestBody body);
    @POST("v2/offer/open/other")
    Call<String> openother(@Body RequestBody body);
    @POST("v2/offer/complete/bonus")
    Call<String> bonus(@Body RequestBody body);

}
