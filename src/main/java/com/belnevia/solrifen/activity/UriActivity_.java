/*
 * Subclass that sets launcherHandler and reads the "uri" extra into the inherited field before
 * UriActivity.onCreate runs, so the routing logic there sees both. It also passes setContentView
 * calls to a view-changed notifier and offers a builder that starts this class with an optional
 * "uri" extra.
 */
package com.belnevia.solrifen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class UriActivity_ extends UriActivity
  implements HasViews
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate( Bundle savedInstanceState )
  {
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier( this.onViewChangedNotifier_ );
    // init_ must come before super.onCreate, because the parent's onCreate uses launcherHandler
    // and uri immediately and then finishes.
    init_( savedInstanceState );
    super.onCreate( savedInstanceState );
    // Restores whatever notifier was active before, so this activity's notifier is current only
    // during its own creation.
    OnViewChangedNotifier.replaceNotifier( previousNotifier_ );
  }

  private void init_( Bundle savedInstanceState )
  {
    launcherHandler = LauncherHandler_.getInstance_(this);
    readUriExtra();
  }

  @Override
  public void setContentView( int layoutResID )
  {
    super.setContentView( layoutResID );
    this.onViewChangedNotifier_.notifyViewChanged( this );
  }

  @Override
  public void setContentView( View view, ViewGroup.LayoutParams params )
  {
    super.setContentView( view, params );
    this.onViewChangedNotifier_.notifyViewChanged( this );
  }

  @Override
  public void setContentView( View view )
  {
    super.setContentView( view );
    this.onViewChangedNotifier_.notifyViewChanged( this );
  }

  @Override
  public View findViewById( int id )
  {
    return super.findViewById( id );
  }

  public static UriActivity_.UriIntentBuilder createIntentBuilder( Context context )
  {
    return new UriActivity_.UriIntentBuilder( context );
  }

  private void readUriExtra()
  {
    Bundle extras_ = getIntent().getExtras();
    if(extras_ != null)
    {
      // A missing key leaves uri null, which makes the parent fall back to the intent's data URI.
      if(extras_.containsKey("uri"))
      {
        this.uri = extras_.getString( "uri" );
      }
    }
  }

  @Override
  public void setIntent( Intent newIntent )
  {
    super.setIntent( newIntent );
    // Keeps uri in step with a replacement intent; without the key the old value stays.
    readUriExtra();
  }

  public static class UriIntentBuilder
    extends ActivityIntentBuilder<UriIntentBuilder>
  {

    private android.app.Fragment fragment_;
    private Fragment fragmentSupport_;

    public UriIntentBuilder( Context context )
    {
      super( context, UriActivity_.class );
    }

    public UriIntentBuilder setUri( String uri )
    {
      // Stores the value under "uri", the same key readUriExtra reads.
      return super.extra( "uri", uri );
    }

    @Override
    public void startForResult( int requestCode )
    {
      // Tries the support fragment first, then the framework fragment, then the context; a
      // non-Activity context cannot get a result back, so it falls to a plain startActivity.
      if(fragmentSupport_ != null)
      {
        fragmentSupport_.startActivityForResult( intent, requestCode );
      } else
      {
        if(fragment_ != null)
        {
          if(Build.VERSION.SDK_INT >= 16)
          {
            fragment_.startActivityForResult( intent, requestCode, lastOptions);
          }
          else
          {
            fragment_.startActivityForResult( intent, requestCode );
          }
        } else
        {
          if(context instanceof Activity)
          {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions );
          } else
          {
            if(Build.VERSION.SDK_INT >= 16)
            {
              context.startActivity(intent, lastOptions);
            } else
            {
              context.startActivity( intent );
            }
          }
        }
      }
    }

  }

}
