/*
 * Fills a ListView with videos: each row shows title, duration, size and a thumbnail fetched by
 * Universal Image Loader from the item's uri. Tapping a row starts either the cutter or the music
 * conversion screen with the video's path. The adapter keeps its own copy of the list, and
 * setVideos swaps in a new copy, such as one made by filterByName, and refreshes the rows.
 */
package com.talterio.indian.freebrowser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.videocutter.Video_cutter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class VideoListAdapter extends BaseAdapter {

    Context context ;
    ImageLoader imageLoader = null;
    ArrayList<VideoItem> videos;
    LayoutInflater inflater;

    public  VideoListAdapter(Context context, ArrayList<VideoItem> videos,ImageLoader imageLoader)
    {
        this.context = context  ;
        this.imageLoader = imageLoader;
        // Because of the copy, later changes to the caller's list do not show until setVideos is
        // called; a null list throws from addAll.
        this.videos = new ArrayList<VideoItem>();
        this.videos.addAll(videos);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        videos.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        // Child views are looked up once per inflated row and kept in its tag, so a recycled row
        // gets them back without new lookups.
        if (convertView == null) {
            holder = new VideoViewHolder();
            convertView = inflater.inflate(R.layout.custom_row_video, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_videoName);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            holder.background = (LinearLayout) convertView.findViewById(R.id.ll_background);
            holder.duration = (TextView) convertView.findViewById(R.id.fileduration);
            holder.size = (TextView)convertView.findViewById(R.id.filesize);

            convertView.setTag(holder);

        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        // alternating row background, applied to recycled rows as well
        if (position % 2 == 0) {
            holder.background.setBackgroundColor(Color.parseColor("#f8f8f8"));
        } else  {
            holder.background.setBackgroundResource(0);
        }

        String duration = videos.get(position).duration;

        holder.title.setText(videos.get(position).title);
        holder.duration.setText(duration);

        // "00:00" counts as unknown, so the real duration is read from the file's metadata each
        // time this row is bound; the result is only shown, never stored back in the item.
        if(duration.equals("00:00")){
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            // Any failure here, such as an unreadable file or a null duration that Long.parseLong
            // rejects, leaves "00:00" on screen.
            try{
                File file = new File(videos.get(position).path);
                metaRetriever.setDataSource(context, Uri.fromFile(file));
                String out = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long timeInmillisec = Long.parseLong( out );

                metaRetriever.release();

                // The duration is in milliseconds: 125000 gives 2 minutes and 125 - 120 = 5
                // seconds, shown as "02:05". Minutes are not capped at 59, so 3725000 shows
                // "62:05".
                holder.duration.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(timeInmillisec),

                        TimeUnit.MILLISECONDS.toSeconds(timeInmillisec) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInmillisec))
                ));
            }catch(Exception e){
                // A failed read skipped the release above.
                try { metaRetriever.release(); } catch (Exception ignored) { }
            }

        }

        holder.size.setText("Size : "+videos.get(position).size);

        // Options are rebuilt on each bind: a white placeholder while loading, a reused view
        // cleared first so an old thumbnail does not linger, memory and disk caching, power-of-two
        // downsampling and a 100 ms delay before the load starts.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.color.white);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.resetViewBeforeLoading(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        optionsBuilder.delayBeforeLoading(100);
        optionsBuilder.displayer(new SimpleBitmapDisplayer());
        optionsBuilder.postProcessor(new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bitmap) {
                // Scales to exactly 150 by 150 pixels whatever the aspect ratio, without
                // filtering.
                return Bitmap.createScaledBitmap(bitmap, 150, 150, false);
            }
        });
        imageLoader.displayImage(videos.get(position).uri, new ImageViewAware(holder.thumbnail),
                optionsBuilder.build(), null);

        // A new listener is set on each bind so the captured position matches the row the view now
        // shows. launchValue is read at tap time: 1 opens Video_cutter and any other value opens
        // Convert_to_Music.
        convertView.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(VideoSelectionFragment.launchValue==1){
                 // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, because
                 // starting an activity from a plain Context without it throws.
                 Intent   intent = new Intent(context, Video_cutter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("videofilename",videos.get(position).path);
                    context.startActivity(intent);
                }else{
                    Intent    intent = new Intent(context, Convert_to_Music.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("videofilename",videos.get(position).path);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    public final class VideoViewHolder {
        TextView title;
        ImageView thumbnail;
        TextView duration;
        TextView size;
        LinearLayout background;
    }

    /**
     * Replaces the rows with a copy of the given list and redraws; the argument must not be null.
     */
    public void setVideos(List<VideoItem> videos) {
        this.videos = new ArrayList<VideoItem>();
        this.videos.addAll(videos);
        this.notifyDataSetChanged();
    }

    //Filter videos by title
    public static List<VideoItem> filterByName(List<VideoItem> list, String query) {
        // Matches the trimmed, lower-cased query as a substring of each trimmed, lower-cased title
        // and keeps the input order, so " Cat " matches "My cat video". An empty query keeps every
        // item, and a null title or query throws.
        List<VideoItem> filteredList;
        query = query.toLowerCase().trim();
        filteredList = new ArrayList<VideoItem>();
        for (VideoItem video : list) {
            String name = video.title.toLowerCase().trim();
            if (name.contains(query)) {
                filteredList.add(video);
            }
        }
        return filteredList;
    }
}
