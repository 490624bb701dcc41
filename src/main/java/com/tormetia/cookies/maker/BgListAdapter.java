/*
 * Builds the rows of a fixed list of 15 background thumbnails, each drawn with a lock overlay.
 * Rows 0–5 always get a transparent overlay. Rows 6–14 show the vg_privacy image until the Game
 * instance reports "bg_value" as purchased. Row views are recycled, and their two ImageViews are
 * cached in a ViewHolder kept in the view's tag.
 */
package com.tormetia.cookies.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class BgListAdapter extends BaseAdapter
{
	private final Context mContext;

	/**
	 * Taken from Game.getGameInstance() once, in the constructor, and never refreshed. getView
	 * calls getPurchased on it for every row from 6 to 14, so a null instance there throws a
	 * NullPointerException.
	 */
	private Game activity;

	public BgListAdapter (Context context)    
	{
		mContext = context;
		
		activity = Game.getGameInstance();
	}
	
	@Override
	public int getCount()
	{
		// Fixed at 15 to match the positions 0–14 that getView handles. A larger count would give
		// rows that match no branch, so a recycled view would keep whatever image it last showed.
		return 15;
	}

	@Override
	public Integer getItem (int position)
	{
		// The item is just the boxed position, so position 7 yields 7, the index of backgrounds8.
		return position;
	}

	@Override
	public long getItemId (int position)
	{
		return position;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
         
        // A null convertView means no recycled row is available, so a new one is inflated without
        // attaching it to the parent; otherwise the cached holder is reused.
        if (convertView == null)
		{
            convertView = LayoutInflater.from (mContext).inflate (R.layout.list_plateitem, parent, false);
            
            vh = new ViewHolder ();
            vh.title = (ImageView)convertView.findViewById (R.id.title);
            vh.lock =  (ImageView)convertView.findViewById (R.id.lock);

            // Storing the holder in the tag lets later recycles skip the findViewById lookups.
            convertView.setTag (vh);
        }
		else
		{
            vh = (ViewHolder)convertView.getTag ();
        }

        // Free rows still set the lock to transparent explicitly, because a recycled view may
        // still carry the padlock from a locked row.
        if (position==0)
        {
        	vh.title.setImageResource (R.drawable.backgrounds1);  
        	vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==1)
        {
        	vh.title.setImageResource (R.drawable.backgrounds2);
        	vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==2)
        {
        	vh.title.setImageResource (R.drawable.backgrounds3);
        	vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==3)
        {
        	vh.title.setImageResource (R.drawable.backgrounds4);
        	vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==4)
        {
        	vh.title.setImageResource (R.drawable.backgrounds5);
        	vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==5)
        {
        	vh.title.setImageResource (R.drawable.backgrounds6);
        	vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==6)
        {
        	vh.title.setImageResource (R.drawable.backgrounds7);
        	
        	// All nine rows from 6 to 14 test the same "bg_value" flag, so one purchase unlocks
        	// them all. For position 9 with the flag false, the row shows backgrounds10 under
        	// vg_privacy.
        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);

        }
        if (position==7)
        {
        	vh.title.setImageResource (R.drawable.backgrounds8);

        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==8)
        {
        	vh.title.setImageResource (R.drawable.backgrounds9);

        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==9)
        {
        	vh.title.setImageResource (R.drawable.backgrounds10);

        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==10)
        {
        	vh.title.setImageResource (R.drawable.backgrounds11);

        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==11)
        {
        	vh.title.setImageResource (R.drawable.backgrounds12);

        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==12)
        {
        	vh.title.setImageResource (R.drawable.backgrounds13);

        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==13)
        {
        	vh.title.setImageResource (R.drawable.backgrounds14);

        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }
        if (position==14)
        {
        	vh.title.setImageResource (R.drawable.backgrounds15);
        	
        	if (activity.getPurchased ("bg_value") == false)
				vh.lock.setImageResource (R.drawable.vg_privacy);
        	else
        		vh.lock.setImageResource (android.R.color.transparent);
        }

        // Each position from 0 to 14 matches exactly one branch, so the returned view has both
        // images set.
        return convertView;
	}

	/**
	 * Holds the thumbnail (title) and overlay (lock) views of one row, so they are looked up once
	 * per inflated view.
	 */
	class ViewHolder
	{
        public ImageView title;
        public ImageView lock;
    }
}
