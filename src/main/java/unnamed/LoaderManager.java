/*
 * Abstract loader manager with the callback interface for creating, finishing and resetting
 * loaders.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.content.Loader;

public abstract class LoaderManager
{
	public interface LoaderCallbacks<D>
	{
		void onLoaderReset(Loader<D> loader);

		void onLoadFinished(Loader<D> loader, D d);

		Loader<D> onCreateLoader(int i, Bundle bundle);
	}

	/**
	 * Returns false by default, and subclasses may override it.
	 */
	public boolean isRetaining()
	{
		return false;
	}
}
