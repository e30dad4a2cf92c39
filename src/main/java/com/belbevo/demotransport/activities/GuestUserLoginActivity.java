/*
 * Lets a guest register locally through a form, through Google sign-in or through Facebook login,
 * and then opens GuestUserMainActivity. onCreate binds the views, builds the Google client, asks
 * the local database for a stored GuestUser, and sets up the Facebook login manager and its
 * callback. A stored GuestUser arrives through onDataLoaded into the shared guestUser field. The
 * Google path depends on that field: handleSignInAccount saves and navigates only when it is set,
 * while the form path creates a new one if it is missing. Google results return through
 * onActivityResult under request code 1111, and every result is also passed to the Facebook
 * callback manager.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.GuestUser;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

public class GuestUserLoginActivity extends BaseActivity
        implements DatabaseOperations.LocalDatabase {
    /**
     * Receives the activity results forwarded from onActivityResult and routes them to the
     * FacebookCallback registered in initFacebookLogin.
     */
    CallbackManager      callbackManager;
    AccessTokenTracker   accessTokenTracker;
    LoginManager         loginManager;
    private GoogleSignInClient googleSignInClient;
    @BindView(R.id.name)
    TextView             name;
    @BindView(R.id.mobile)
    TextView             mobile;
    @BindView(R.id.email)
    TextView             email;
    @BindView(R.id.interest)
    TextView             interest;
    /**
     * Holds the first GuestUser delivered by the local query, or a new one made by login; the form
     * and Google paths overwrite its fields and save it.
     */
    private GuestUser    guestUser;
    @BindView(R.id.btnLogin)
    Button               btnLogin;
    @BindView(R.id.btnGoogle)
    SignInButton         googleSignInButton;
    @BindView(R.id.btn_fbLogin)
    Button               btn_fbLogin;


    private void initFacebookLogin(){
        // The SDK is initialised here, before the tracker, login manager and callback manager
        // below are created.
        FacebookSdk.sdkInitialize( this.getApplicationContext( ) );
        accessTokenTracker = new AccessTokenTracker( ) {
            @Override
            protected void onCurrentAccessTokenChanged (AccessToken oldAccessToken, AccessToken currentAccessToken) {
                refreshAccessToken( );
            }
        };
        loginManager = LoginManager.getInstance( );
        callbackManager = CallbackManager.Factory.create( );
        // The callback goes on the shared LoginManager instance, which is the same object stored
        // in loginManager.
        LoginManager.getInstance( ).registerCallback( callbackManager, new FacebookCallback< LoginResult >( ) {
            @Override
            public void onSuccess (LoginResult loginResult) {
                refreshAccessToken( );
            }

            @Override
            public void onCancel () {

            }

            @Override
            public void onError (FacebookException error) {

            }
        } );
    }

    private void refreshAccessToken(){
        AccessToken.getCurrentAccessToken( );
    }

    /**
     * Works as a toggle: with a current token the button logs out, and without one it starts
     * tracking token changes and asks for the public_profile permission.
     */
    private void onFacebookLoginClicked(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken( );
        if ( accessToken != null ){
            loginManager.logOut( );
        } else {
            accessTokenTracker.startTracking( );
            loginManager.logInWithReadPermissions( this, Collections.singletonList( "public_profile" ) );
        }
    }

    private void handleSignInResult(Task< GoogleSignInAccount > completedTask){
        try {
            // Throws ApiException when the sign-in task failed with one, which sends control to
            // the catch block.
            GoogleSignInAccount account = completedTask.getResult( ApiException.class );
            // Signed in successfully, show authenticated UI.
            handleSignInAccount( account );
            PreferenceService.getInstance( ).putBoolean( "IsLoggedIn", true );
        } catch ( ApiException e ) {
            // The ApiException status code indicates the detailed failure reason.
            showToast( "signInResult:failed code=" + e.getStatusCode( ) );
            // Passing null makes handleSignInAccount return at once, so a failed sign-in leaves
            // the user on this screen.
            handleSignInAccount( null );
        }
    }

    /**
     * Copies only the Google name and email onto the existing record, so mobile and interest keep
     * whatever the stored GuestUser already holds.
     */
    private void handleSignInAccount(GoogleSignInAccount account){
        if ( account == null )
            return;
        // If onDataLoaded has not yet set guestUser, the account is ignored and no navigation
        // happens, even when the account is valid.
        if ( guestUser != null ) {
            guestUser.setName( account.getDisplayName( ) );
            guestUser.setEmail( account.getEmail( ) );
            DatabaseOperations.saveObject( guestUser, "" );
            navigateToMain( );
        }
    }

    private void setupInputListeners(){
        AppUtil.setupTextView( name, this );
        AppUtil.setupTextView( email, this );
        AppUtil.setupTextView( interest, this );
        AppUtil.setupTextView( mobile, this );
        AppUtil.setupButton( btnLogin, this );
    }

    /**
     * Checks name, mobile and email in that order after trimming and shows a toast only for the
     * first empty one; interest is optional. For example, a blank name and a blank email give just
     * the name prompt and a result of false.
     */
    private boolean validateInputs(){
        String name_ = name.getText( ).toString( ).trim( );
        String mobile_ = mobile.getText( ).toString( ).trim( );
        String email_ = email.getText( ).toString( ).trim( );
        if ( TextUtils.isEmpty( name_ ) )
            showToast( "Please enter your name" );
        else if ( TextUtils.isEmpty( mobile_ ) )
            showToast( "Please enter your mobile" );
        else if ( TextUtils.isEmpty( email_ ) )
            showToast( "Please enter your email" );
        else {
            return true;
        }
        return false;
    }

    private void navigateToMain(){
        Intent intent = new Intent( this, GuestUserMainActivity.class );
        // Clearing the task removes this login screen from the back stack, so pressing Back on the
        // main screen cannot return here.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        startActivity( intent );
    }

    @Override
    public void onDataLoaded (List< ? > response) {
        // Only the first row is used; a null or empty list leaves guestUser unchanged.
        if ( response != null && response.size( ) > 0 ) {
            guestUser = (GuestUser) response.get( 0 );
        }
    }

    @OnClick(R.id.btn_fbLogin)
    void fbLogin(){
        onFacebookLoginClicked( );
    }

    @OnClick(R.id.btnLogin)
    void login(){
        // Once validation passes, the typed values replace all four fields and the record is saved
        // before the main screen opens.
        if ( validateInputs( ) ) {
            if ( guestUser == null )
                guestUser = new GuestUser( );
            guestUser.setName( name.getText( ).toString( ) );
            guestUser.setEmail( email.getText( ).toString( ) );
            guestUser.setMobile( mobile.getText( ).toString( ) );
            guestUser.setInterest( interest.getText( ).toString( ) );
            DatabaseOperations.saveObject( guestUser, "" );
            navigateToMain( );
            PreferenceService.getInstance( ).putBoolean( "IsLoggedIn", true );
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // 1111 is the request code of the Google sign-in intent
        if( requestCode == 1111 ){
            Task< GoogleSignInAccount > task = GoogleSignIn.getSignedInAccountFromIntent( data );
            handleSignInResult( task );
        }
        // Called for every request code, including 1111, so the Facebook manager sees all results
        // and handles the ones that belong to Facebook login.
        callbackManager.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_guest_user_login );
        ButterKnife.bind( this );
        setupToolbar( );
        setupInputListeners( );
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder( GoogleSignInOptions.DEFAULT_SIGN_IN )
                .requestEmail( )
                .build( );
        googleSignInClient = GoogleSignIn.getClient( this, gso );
        // The result comes back through onDataLoaded and fills guestUser, which the Google paths
        // in onStart and onActivityResult need.
        DatabaseOperations.runQuery( this, R.string.getGuestUser, "" );
        initFacebookLogin( );
        refreshAccessToken( );
    }

    @Override
    protected void onStart() {
        super.onStart( );
        // A Google account that is already signed in skips the sign-in button and goes straight to
        // the main screen, provided guestUser is loaded; when no account is cached this returns
        // null, which handleSignInAccount ignores.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount( this );
        handleSignInAccount( account );
    }

    @OnClick(R.id.btnGoogle)
    public void signIn(){
        Intent signInIntent = googleSignInClient.getSignInIntent( );
        // onActivityResult checks for this same 1111 request code to pick out the Google result.
        startActivityForResult( signInIntent, 1111 );
    }
}
