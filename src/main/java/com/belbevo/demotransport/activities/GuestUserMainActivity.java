/*
 * Shows the guest's main screen: a WebView whose page is chosen from guest menu entries in the
 * local database, plus a navigation drawer that lists those entries and the guest's name and
 * email. onCreate binds the views, starts two local queries and shows a progress indicator. Both
 * results come back through onDataLoaded, which tells them apart by the class of the first row.
 * Menu rows are sorted by numeric id, the first row's URL is loaded and every row is added to the
 * drawer, while the user row fills the drawer header. A drawer selection either loads a menu URL
 * or, for logout, signs out of Google and resets local state.
 */
package com.belbevo.demotransport.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.GuestMenu;
import com.belbevo.demotransport.domains.tables.GuestUser;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GuestUserMainActivity extends BaseNavigationActivity implements DatabaseOperations
    .LocalDatabase {
    private GoogleSignInClient googleSignInClient;
    @BindView(R.id.webView)
    WebView                    webView;
    /**
     * Sorted by numeric menu id in onDataLoaded; it stays null until the menu query returns, and
     * switchRole and onNavigationItemSelected check for that.
     */
    private List< GuestMenu >  menus;
    private String             userName = "";
    private String             userEmail = "";


    @SuppressLint(value = "SetJavaScriptEnabled")
    private void loadWebPage(String url){
        // Overview mode with a wide viewport fits a wide page to the screen width, and built-in
        // zoom lets the user enlarge it.
        webView.getSettings( ).setJavaScriptEnabled( true );
        webView.getSettings( ).setLoadWithOverviewMode( true );
        webView.getSettings( ).setUseWideViewPort( true );
        webView.getSettings( ).setBuiltInZoomControls( true );
        webView.loadUrl( url );
    }

    private void loadInitialData(){
        DatabaseOperations.runQuery( this, R.string.getGuestMenu, "" );
        DatabaseOperations.runQuery( this, R.string.getGuestUser, "" );
    }

    private void updateMenuItems(){
        // The drawer's first header view holds the name, email and image views.
        View           headerView = navigationView.getHeaderView( 0 );
        TextView       tv_userName = headerView.findViewById( R.id.tv_userName );
        TextView       tv_userEmail = headerView.findViewById( R.id.tv_userEmail );
        ImageView      iv_userImage = headerView.findViewById( R.id.iv_userImage );
        ImageView      UserImage = headerView.findViewById( R.id.iv_profileImage );

        tv_userEmail.setVisibility( View.VISIBLE );
        iv_userImage.setVisibility( View.VISIBLE );
        // Shows the small user image and hides the profile image, so only one picture appears in
        // the header.
        UserImage.setVisibility( View.GONE );
        tv_userName.setText( userName );
        tv_userEmail.setText( userEmail );

        // A server id of 158 selects desktop_icon and any other id selects the user drawable; the
        // same drawable is used both as the placeholder and as the loaded image.
        int id = ServerData.getServerId( ) == 158 ? R.drawable.desktop_icon : R.drawable.user;
        Glide.with( this )
                .applyDefaultRequestOptions( new RequestOptions( ).placeholder( ResourcesCompat
                               .getDrawable( getResources( ), id, null ) ) )
                .load( ResourcesCompat.getDrawable( getResources( ), id, null ) )
                .into( iv_userImage );
    }

    @Override
    public void onDataLoaded (List< ? > results) {
        // Called for both queries, so the first result to arrive hides the progress indicator.
        hideProgress( );
        if ( results != null && results.size( ) > 0 ) {
            // The first row's exact class decides how the whole list is handled; a null or empty
            // list is skipped.
            if ( results.get( 0 ).getClass( ) == GuestMenu.class ) {
                menus = (List<GuestMenu>) results;
                Collections.sort( menus, new Comparator< GuestMenu >( ) {
                    @Override
                    public int compare (GuestMenu o1, GuestMenu o2) {
                        // Menu ids must be numeric strings, because Integer.parseInt throws
                        // NumberFormatException on any other value. For ids "10", "2" and "1" the
                        // order becomes 1, 2, 10, whereas string order would put "10" before "2".
                        return ( Integer.parseInt( o1.getMenuId( ) ) - Integer.parseInt(
                                o2.getMenuId( ) ) );
                    }
                } );

                if( menus.size( ) > 0 ){
                    GuestMenu mMenu = menus.get( 0 );
                    // The menu with the lowest id becomes the start page.
                    loadWebPage( mMenu.getUrl( ) );
                }
                switchRole( );
            } else if ( results.get( 0 ).getClass( ) == GuestUser.class ) {
                GuestUser
                        user
                        = (GuestUser) results.get( 0 );
                userEmail = user.getEmail( );
                userName = user.getName( );
                updateMenuItems( );
            }
        }
    }

    private void switchRole(){
        if( menus == null )
            return;
        Menu menu = navigationView.getMenu( );
        for ( int i = 0; i < menus.size( ); i++ ) {
            GuestMenu m = menus.get( i );
            int id = Integer.parseInt( m.getMenuId( ) );
            // The parsed id is used as both the item id and the order, so drawer entries sort by
            // id and onNavigationItemSelected can map an item back to its menu.
            menu.add( R.id.guestMenus, id, id, m.getTitle( ) );
        }
    }

    @Override
    public boolean onNavigationItemSelected (@NonNull MenuItem item) {
        if ( drawerLayout != null )
            drawerLayout.closeDrawer( GravityCompat.START );
        if ( menus != null ) {
            for ( GuestMenu m : menus ){
                // Menu entries are checked before logout, and the first menu whose id matches is
                // the one loaded.
                if( Integer.parseInt( m.getMenuId( ) ) == item.getItemId( ) ){
                    String url = m.getUrl( );
                    loadWebPage( url );
                    return true;
                }
            }
        }
        if( item.getItemId( ) == R.id.logout ){
            // The reset runs in the completion listener, after Google sign-out finishes, whether
            // or not the sign-out succeeded.
            googleSignInClient.signOut( )
                    .addOnCompleteListener( this, new OnCompleteListener< Void >( ) {
                        @Override
                        public void onComplete (@NonNull Task< Void > task) {
                            Intent
                                    intent
                                    = new Intent( getBaseContext( ), SplashActivity.class );
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                            startActivity( intent );
                            // The token is read before the clear and written back after it, so it
                            // is the only preference that survives logout.
                            String token = PreferenceService.getInstance( ).getString( "FirebaseToken" );
                            PreferenceService.getInstance( ).clear( );
                            PreferenceService.getInstance( ).putString( "FirebaseToken", token );
                            DatabaseOperations.clearDatabase( getBaseContext( ) );
                        }
                    } );
            return true;
        }
        return super.onNavigationItemSelected( item );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_guest_user_main );
        ButterKnife.bind( this );
        setupToolbar( );
        loadInitialData( );
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder( GoogleSignInOptions.DEFAULT_SIGN_IN )
                .requestEmail( )
                .build( );
        // This client is used only by logout in onNavigationItemSelected.
        googleSignInClient = GoogleSignIn.getClient( this, gso );
        showProgress( this );
    }
}
