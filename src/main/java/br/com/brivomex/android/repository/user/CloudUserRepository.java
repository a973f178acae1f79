/*
 * Declares the remote user operations the app relies on: login by password or Facebook token,
 * account creation, profile, email and bio edits, driver-license and image uploads, password
 * reset, and lookups of users, profiles and ratings. Every operation returns an RxJava stream;
 * uploadProfileImage alone uses Flowable and the rest use Observable.
 */
package br.com.brivomex.android.repository.user;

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
import br.com.brivomex.android.model.UserProfile;
import br.com.brivomex.android.model.UserRating;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface CloudUserRepository {
    Observable<DefaultUserResponse> loginWithFacebook(FacebookToken facebookToken);

    Observable<String> updateBio(UpdateBioRequest updateBioRequest);

    Observable<UpdateEmailResponse> updateEmail(String email, UpdateEmailCommand command);

    Observable<DefaultResponse> updateDriverLicense(CnhCommand cnhCommand);

    Observable<DefaultResponse> deleteUser(String userId);

    /**
     * Unlike every other method here this returns a Flowable, so callers combining it with the
     * others need to convert one side.
     */
    Flowable<ProfileImageResponse> uploadProfileImage(ImageRequestWrapper body);

    Observable<GenericImageResponse> uploadImage(ImageRequestWrapper body);

    Observable<DefaultUserResponse> login(LoginUserCommand command);

    Observable<DefaultUserResponse> createUser(CreateUserCommand command);

    /**
     * Callers should be ready for a null return: the implementation in CloudUserRepositoryImpl
     * returns null instead of a stream when userId is null.
     */
    Observable<DefaultUserResponse> getUserById(String userId);

    Observable<ResetPasswordResponse> resetPassword(ResetPasswordRequest request);

    Observable<String> updateProfilePhoto(String userId, UpdateUserPhotoRequest request);

    Observable<UserProfile> getUserProfile(String userId);

    Observable<DefaultUserResponse> getCurrentUser();

    Observable<UserRating> getUserRating(String userId, String memberId);
}
