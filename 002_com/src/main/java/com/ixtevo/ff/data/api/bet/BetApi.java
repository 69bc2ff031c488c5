/*
 * Declares Retrofit endpoints for guessing and betting. Each is a form-encoded POST whose fields
 * come from a map the caller supplies, and each delivers its decoded result once as an RxJava
 * Single. ApiServices creates the implementation on the API_SERVER_URL base. Because every path
 * starts with '/', each one resolves from the host root and ignores any path in that base URL.
 * Each endpoint picks its own response envelope: list, paged or base.
 */
package com.ixtevo.ff.data.api.bet;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BetApi {
    @FormUrlEncoded
    @POST("/guess/games")
    Single<GenericsBeans.ListResponse<GuessGame>> guessGames(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/guess/list")
    Single<GenericsBeans.BaseResponse<MatchDateGroup>> guessList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/guess/one")
    Single<GenericsBeans.BaseResponse<GuessDetail>> guessOne(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/guess/vote")
    Single<GenericsBeans.BaseResponse<GuessDetail>> guessVote(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/guess/my")
    Single<GenericsBeans.PagedResponse<GuessHistory>> guessMy(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/bet/choiceofends")
    Single<GenericsBeans.BaseResponse<BetModels.ChoiceInfo>> betChoiceOfEnds(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/bet/betrecord")
    Single<GenericsBeans.PagedResponse<BetRecord>> betRecord(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/app/rechargerecord")
    Single<GenericsBeans.PagedResponse<OrderInfo>> rechargeRecord(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/bet/recentjoinlist")
    Single<GenericsBeans.ListResponse<JoinList>> recentJoinList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/bet/getauthrole")
    Single<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>> getAuthRole(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/bet/order")
    Single<GenericsBeans.BaseResponse<JoinStatus>> betOrder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/bet/checkbetapp")
    Single<GenericsBeans.BaseResponse<BetCheck>> checkBetApp(@FieldMap Map<String, String> fields);

    /**
     * Returns only the shared CommonResponse envelope, with no typed payload.
     */
    @FormUrlEncoded
    @POST("/bet/bindauthtime")
    Single<CommonResponse> bindAuthTime(@FieldMap Map<String, String> fields);
}
