/*
 * Supplies a fixed list of fifteen sprinkle images to an Android list view, inflating one row
 * layout per new view and caching its two image views in a holder stored as the view's tag.
 * Positions 0 to 5 always show a transparent lock overlay. Positions 6 to 14 show the lock
 * drawable unless the game reports a purchase under "sprinkle_value". The game instance is read
 * once in the constructor, so Game.getGameInstance() must be set before the adapter is built.
 */
package com.tormetia.cookies.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class SprinkleListAdapter extends BaseAdapter {

	private final Context mContext;
	/**
	 * Fetched once; the purchase flag itself is queried on every getView call, so a purchase made
	 * later appears once the rows are redrawn.
	 */
	private Game activity;

	public SprinkleListAdapter(Context context) {
		mContext = context;
		activity = Game.getGameInstance();

	}

	public int getCount() {
		// Fixed count that matches the branches for positions 0 to 14; a larger count would reach
		// positions with no branch, and a recycled row would keep its previous images.
		return 15;

	}

	/**
	 * The item is the position itself; no separate data model backs the list.
	 */
	public Integer getItem(int position) {

		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// A recycled row reuses its holder, and every branch below sets both images, so no image
		// from the row's earlier position carries over.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_plateitem, parent, false);
			holder = new ViewHolder();
			holder.title = (ImageView) convertView.findViewById(R.id.title);
			holder.lock = (ImageView) convertView.findViewById(R.id.lock);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position == 0) {
			holder.title.setImageResource(R.drawable.sprinkles0);
			// The transparent color clears any lock that a recycled row showed for a locked
			// position.
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 1) {
			holder.title.setImageResource(R.drawable.sprinkles1);
			holder.lock.setImageResource(android.R.color.transparent);

		}
		if (position == 2) {
			holder.title.setImageResource(R.drawable.sprinkles2);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 3) {
			holder.title.setImageResource(R.drawable.sprinkles3);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 4) {
			holder.title.setImageResource(R.drawable.sprinkles4);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 5) {
			holder.title.setImageResource(R.drawable.sprinkles5);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		// From here on the sprinkles show a lock until they are purchased
		if (position == 6) {
			holder.title.setImageResource(R.drawable.sprinkles6);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}

		}
		if (position == 7) {
			holder.title.setImageResource(R.drawable.sprinkles7);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}

		}
		if (position == 8) {
			holder.title.setImageResource(R.drawable.sprinkles8);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}

		}
		if (position == 9) {
			holder.title.setImageResource(R.drawable.sprinkles9);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}

		}
		if (position == 10) {
			holder.title.setImageResource(R.drawable.sprinkles10);

			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}
		}
		if (position == 11) {
			holder.title.setImageResource(R.drawable.sprinkles11);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}

		}
		if (position == 12) {
			holder.title.setImageResource(R.drawable.sprinkles12);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);
			}
		}
		if (position == 13) {
			holder.title.setImageResource(R.drawable.sprinkles13);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}

		}
		if (position == 14) {

			holder.title.setImageResource(R.drawable.sprinkles14);
			if (!activity.getPurchased("sprinkle_value")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);

			}

		}

		return convertView;
	}

	/**
	 * Attached to each row through setTag, so findViewById runs only when a row is inflated.
	 */
	class ViewHolder {
		public ImageView title, lock;
	}

}
