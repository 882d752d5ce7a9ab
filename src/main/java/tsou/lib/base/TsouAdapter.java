/*
 * Adapter base over a list kept by reference: count and items read it live, and an item's id is
 * its position.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {
	protected List<T> mList;

	public TsouAdapter(Context context, List<T> list) {
		// A null list makes getCount throw.
		mList = list;
	}

	public TsouAdapter<T> setType(String type, String title) {
		return this;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
