/*
 * Subclass that wires SplashActivity up: before the parent's onCreate it creates preferences and
 * singleton helpers and reads the "uri" extra, and each setContentView informs the view-changed
 * notifier, whose callback binds splashImage and calls afterViews. The nested builder makes an
 * intent for this class with an optional "uri" extra and starts it.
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
import android.widget.ImageView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.Visitor_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import unnamed.AppPreferences;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SplashActivity_ extends SplashActivity
		implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// Swaps in this activity's notifier so the listener registered in init_ lands on it, then
		// restores the previous one after the parent's onCreate.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier( this.onViewChangedNotifier_ );
		init_( savedInstanceState );
		super.onCreate( savedInstanceState );
		OnViewChangedNotifier.replaceNotifier( previousNotifier_ );
		// Setting the layout here triggers onViewChanged, so afterViews runs only once the image
		// view exists and every field from init_ is set.
		setContentView(R.layout.splash_main);
	}

	private void init_( Bundle savedInstanceState )
	{
		appPrefs = new AppPreferences(this);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		visitor = Visitor_.getInstance_(this);
		launcherHandler = LauncherHandler_.getInstance_(this);
		readUriExtra();
	}

	@Override
	public void setContentView( int layoutResID )
	{
		super.setContentView( layoutResID );
		this.onViewChangedNotifier_.notifyViewChanged( ((HasViews) this) );
	}

	@Override
	public void setContentView( View view, ViewGroup.LayoutParams params )
	{
		super.setContentView( view, params );
		this.onViewChangedNotifier_.notifyViewChanged( ((HasViews) this) );
	}

	@Override
	public void setContentView( View view )
	{
		super.setContentView( view );
		this.onViewChangedNotifier_.notifyViewChanged( ((HasViews) this) );
	}

	public static SplashActivity_.SplashIntentBuilder createIntentBuilder( Context context )
	{
		return new SplashActivity_.SplashIntentBuilder( context );
	}

	@Override
	public void onViewChanged( HasViews hasViews )
	{
		// Binds splashImage from the iv_title id before afterViews, which needs it for the default
		// image.
		this.splashImage = ((ImageView) hasViews.findViewById( R.id.iv_title ));
		afterViews();
	}

	private void readUriExtra()
	{
		Bundle extras_ = getIntent().getExtras();
		// With no extras or no "uri" key the field keeps its previous value, which is null on a
		// fresh start.
		if(extras_ != null)
		{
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
		// Re-reads the extra so a replacement intent can update uri.
		readUriExtra();
	}

	public static class SplashIntentBuilder
			extends ActivityIntentBuilder<SplashIntentBuilder>
	{

		private android.app.Fragment fragment_;
		private Fragment fragmentSupport_;

		public SplashIntentBuilder( Context context )
		{
			super( context, SplashActivity_.class );
		}

		public SplashIntentBuilder setUri( String uri )
		{
			return super.extra( "uri", uri );
		}

		@Override
		public void startForResult( int requestCode )
		{
			// Picks the launcher in order: support fragment, framework fragment, then the context;
			// only an Activity context can receive a result, so any other context starts the
			// intent without a request code.
			if(fragmentSupport_ != null)
			{
				fragmentSupport_.startActivityForResult( intent, requestCode );
			} else
			{
				if(fragment_ != null)
				{
					// The options-taking overload exists only from API 16.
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
