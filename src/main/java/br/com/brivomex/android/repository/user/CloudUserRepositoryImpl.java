/*
 * Talks to the user, user-query, image and rating backends through clients built by
 * ServiceGenerator, and mirrors the signed-in user into UserPreferences. Login, Facebook login,
 * account creation and lookup by id all funnel their responses through cacheUserSession, which
 * writes the user fields and tokens to preferences and registers the user with OneSignal and
 * Zendesk. buildLocalUser does the reverse, rebuilding a DefaultUserResponse from preferences, and
 * getCurrentUser uses it whenever there is no stored user id or the remote lookup fails. The
 * remaining methods mostly pass calls straight to the matching client.
 */
package br.com.brivomex.android.repository.user;

import android.text.TextUtils;

import br.com.brivomex.android.model.CnhCommand;
import br.com.brivomex.android.model.CreateUserCommand;
import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.FacebookToken;
import br.com.brivomex.android.model.GenericImageResponse;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.model.LoginUserCommand;
import br.com.brivomex.android.model.ProfileImageResponse;
import br.com.brivomex.android.model.ResetPasswordRequest;
import br.com.brivomex.android.model.ResetPasswordResponse;
import br.com.brivomex.android.model.UpdateBioRequest;
import br.com.brivomex.android.model.UpdateEmailCommand;
import br.com.brivomex.android.model.UpdateEmailResponse;
import br.com.brivomex.android.model.UpdateUserPhotoRequest;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.model.UserProfile;
import br.com.brivomex.android.model.UserRating;
import br.com.brivomex.android.model.UserStatus;
import br.com.brivomex.android.model.UserThumbs;
import br.com.brivomex.android.service.api.ImageLambdaApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.RatingApiClient;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.service.api.UserQueryApiClient;
import br.com.brivomex.android.service.api.UserServiceApiClient;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.util.OneSignalWrapper;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Date;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

public class CloudUserRepositoryImpl implements CloudUserRepository {
    /**
     * One client per backend; all four are built once in the constructor and never replaced.
     */
    private final UserServiceApiClient userServiceClient;
    private final UserQueryApiClient userQueryClient;
    private final ImageLambdaApiClient imageLambdaClient;
    private final RatingApiClient ratingClient;
    private final UserPreferences preferences;

    public CloudUserRepositoryImpl(ServiceGenerator serviceGenerator, UserPreferences preferences) {
        // This client and the query and rating clients use EnvironmentPolicy.DEFAULT with HTTP and
        // HTTPS as the two protocol arguments.
        this.userServiceClient = serviceGenerator.createService(
                UserServiceApiClient.class,
                "user-service",
                ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS)
        );

        this.userQueryClient = serviceGenerator.createService(
                UserQueryApiClient.class,
                "user-query",
                ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS)
        );
        // Image uploads are pinned to FORCE_PRODUCTION and pass HTTPS for both ProtocolPolicy
        // arguments, unlike the other three clients.
        this.imageLambdaClient = serviceGenerator.createService(
                ImageLambdaApiClient.class,
                "image-service",
                ServiceGenerator.EnvironmentPolicy.FORCE_PRODUCTION,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTPS, ProtocolPolicy.Protocol.HTTPS)
        );
        this.ratingClient = serviceGenerator.createService(
                RatingApiClient.class,
                "rating",
                ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS)
        );

        this.preferences = preferences;
    }

    /**
     * Rebuilds the signed-in user purely from UserPreferences with no network call; each field
     * read here mirrors one written in cacheUserSession, so a user cached there comes back with
     * the same values.
     */
    private DefaultUserResponse buildLocalUser() {
        User user = new User();
        user.setUserId(preferences.getUserId());
        user.setEmail(preferences.getEmail());
        user.setFullName(preferences.getFullName());
        user.setCpf(preferences.getUserCpf());
        user.setBirthDate(preferences.getBirthDate());
        user.setBio(preferences.getCpf());
        user.setDriverLicense(preferences.getDriverLicense());
        user.setMobile(preferences.getPhone());

        // Thumbs stay null when no photo URL is stored; only the 3x thumbnail is kept in
        // preferences, so other sizes are never restored.
        if (!TextUtils.isEmpty(preferences.getPhotoUrl())) {
            UserThumbs thumbs = new UserThumbs();
            thumbs.setThumb3x(preferences.getPhotoUrl());
            user.setThumbs(thumbs);
        }

        // The stored string is written with UserStatus.name() in cacheUserSession, so valueOf maps
        // it back; a string matching no constant would make valueOf throw
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(preferences.getStatus())) {
            user.setStatus(UserStatus.valueOf(preferences.getStatus()));
        }

        user.setToken(preferences.getAccessToken());
        user.setRefreshToken(preferences.getRefreshToken());
        user.setMembershipSince(preferences.getMembershipSince());
        user.setTemporarilyRejected(preferences.isPushEnabled());

        DefaultUserResponse response = new DefaultUserResponse();
        user.setToken(preferences.getAccessToken());
        user.setRefreshToken(preferences.getRefreshToken());
        response.setUser(user);
        return response;
    }

    /**
     * Three outcomes: a returned user is completed from the command; no user but an error message
     * throws, which map turns into an onError for the createUser stream; neither leaves the
     * response unchanged, and cacheUserSession then skips caching.
     */
    private DefaultUserResponse handleCreateUserResponse(CreateUserCommand command, DefaultUserResponse response) throws Exception {
        if (response.getUser() != null) {
            copyCommandToUser(command, response);
        } else if (!TextUtils.isEmpty(response.getErrorMessage())) {
            throw new Exception(response.getErrorMessage());
        }
        return response;
    }

    /**
     * Copies the stored tokens onto a user fetched by id, so the following cacheUserSession writes
     * back the same access and refresh tokens instead of whatever token fields the fetched user
     * carries.
     */
    private DefaultUserResponse wrapUserWithSession(User user) throws Exception {
        DefaultUserResponse response = new DefaultUserResponse();
        user.setToken(preferences.getAccessToken());
        user.setRefreshToken(preferences.getRefreshToken());
        response.setUser(user);
        return response;
    }

    /**
     * The error itself is ignored: any failure, network or parsing, yields the preference-built
     * user.
     */
    private DefaultUserResponse fallbackToLocalUser(Throwable throwable) throws Exception {
        return buildLocalUser();
    }

    /**
     * Returns the response unchanged after its side effects, so flatMap over it acts as a
     * synchronous pass-through that emits exactly once, with or without a user.
     */
    private Observable<DefaultUserResponse> cacheUserSession(DefaultUserResponse response) {
        User user = response.getUser();
        if (user != null) {
            OneSignalWrapper.INSTANCE.identifyUser(user.getEmail());

            preferences.setEmail(user.getEmail());
            preferences.setUserId(user.getUserId());
            preferences.setFullName(user.getFullName());
            preferences.setUserCpf(user.getCpf());
            preferences.setDriverLicense(user.getDriverLicense());
            preferences.setBirthDate(user.getBirthDate());
            preferences.setPhone(user.getMobile());
            preferences.setCpf(user.getBio());

            // Without thumbs the previously stored photo URL is left in place rather than cleared.
            if (user.getThumbs() != null) {
                preferences.setPhotoUrl(user.getThumbs().getThumb3x());
            }

            preferences.setStatus(user.getStatus().name());
            preferences.setAccessToken(user.getToken());
            preferences.setRefreshToken(user.getRefreshToken());
            preferences.setMembershipSince(user.getMembershipSince());
            preferences.setHasDriverLicense(user.getLicense() != null);
            preferences.setPushEnabled(user.isTemporarilyRejected());

            // Zendesk is given an anonymous identity built from the name and email each time a
            // user is cached.
            Identity identity = new AnonymousIdentity.Builder()
                    .withNameIdentifier(user.getFullName())
                    .withEmailIdentifier(user.getEmail())
                    .build();
            Zendesk.INSTANCE.setIdentity(identity);
        }

        return Observable.just(response);
    }

    /**
     * Overwrites server-returned fields with what the user submitted; membershipSince is stamped
     * with the device clock at the moment the response arrives, not a server value.
     */
    private void copyCommandToUser(CreateUserCommand command, DefaultUserResponse response) {
        response.getUser().setFullName(command.getFullName());
        response.getUser().setEmail(command.getEmail());
        response.getUser().setBirthDate(command.getBirthDate());
        response.getUser().setCpf(command.getCpf());
        response.getUser().setThumbs(command.getThumbs());
        response.getUser().setStatus(command.getStatus());
        response.getUser().setMembershipSince(new Date());
    }

    @Override
    public Observable<DefaultUserResponse> getCurrentUser() {
        // If the user id is null, getUserById returns null and the local user is emitted instead.
        Observable<DefaultUserResponse> remote = getUserById(preferences.getUserId());
        // When a remote stream exists, errors from the lookup become an emission of the user
        // rebuilt from preferences; a successful fetch also refreshes preferences, because
        // getUserById routes through cacheUserSession.
        return remote != null
                ? remote.onErrorReturn(this::fallbackToLocalUser)
                : Observable.fromCallable(this::buildLocalUser);
    }

    @Override
    public Observable<DefaultUserResponse> loginWithFacebook(FacebookToken facebookToken) {
        // Tokens and profile from the Facebook login are persisted before the response reaches
        // subscribers.
        return userServiceClient.loginWithFacebook(facebookToken)
                .flatMap(this::cacheUserSession);
    }

    @Override
    public Observable<String> updateBio(UpdateBioRequest updateBioRequest) {
        // The server response is discarded: the emitted value is the bio from the request, and it
        // is written to preferences only after the call succeeds, under the key buildLocalUser
        // reads back as the bio.
        return userServiceClient.updateBio(preferences.getUserId(), updateBioRequest)
                .map(response -> updateBioRequest.getBio())
                .doOnNext(preferences::setCpf);
    }

    @Override
    public Observable<UpdateEmailResponse> updateEmail(String email, UpdateEmailCommand command) {
        return userServiceClient.updateEmail(email, command);
    }

    @Override
    public Observable<DefaultResponse> updateDriverLicense(CnhCommand cnhCommand) {
        return userServiceClient.updateCnh(cnhCommand.getUserID(), cnhCommand);
    }

    @Override
    public Observable<DefaultResponse> deleteUser(String email) {
        return userServiceClient.retryEmailConfirmation(email);
    }

    @Override
    public Observable<GenericImageResponse> uploadImage(ImageRequestWrapper body) {
        return imageLambdaClient.uploadCnhImage(body);
    }

    @Override
    public Flowable<ProfileImageResponse> uploadProfileImage(ImageRequestWrapper body) {
        return imageLambdaClient.uploadProfileImage(body);
    }

    @Override
    public Observable<DefaultUserResponse> login(LoginUserCommand command) {
        return userServiceClient.login(command)
                .flatMap(this::cacheUserSession);
    }

    @Override
    public Observable<DefaultUserResponse> createUser(CreateUserCommand command) {
        // map runs handleCreateUserResponse first, so an error message aborts the stream before
        // anything is cached.
        return userServiceClient.createUser(command)
                .map(response -> handleCreateUserResponse(command, response))
                .flatMap(this::cacheUserSession);
    }

    @Override
    public Observable<DefaultUserResponse> getUserById(String userId) {
        // A null userId returns null rather than an empty or error stream; getCurrentUser relies
        // on that null check.
        return userId != null
                ? userQueryClient.getUserById(userId)
                .map(this::wrapUserWithSession)
                .flatMap(this::cacheUserSession)
                : null;
    }

    @Override
    public Observable<ResetPasswordResponse> resetPassword(ResetPasswordRequest request) {
        return userServiceClient.changePassword(request);
    }

    @Override
    public Observable<String> updateProfilePhoto(String userId, UpdateUserPhotoRequest request) {
        // Emits the 3x thumbnail URL from the request once the update succeeds; preferences are
        // left untouched here.
        return userServiceClient.updateUserPhoto(userId, request)
                .map(response -> request.getThumbs().getThumb3x());
    }

    @Override
    public Observable<UserProfile> getUserProfile(String userId) {
        return userQueryClient.getUserProfile(userId);
    }

    @Override
    public Observable<UserRating> getUserRating(String userId, String memberId) {
        // Any rating error becomes a single empty UserRating; the instance is created when this
        // method runs, so resubscribing the returned stream re-emits that same object.
        return ratingClient
                .getUserRating(userId, memberId)
                .onErrorResumeNext(Observable.just(new UserRating()));
    }
}
