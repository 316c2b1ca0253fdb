/*
 * Runs one video compression off the main thread using the VideoProcessor library. onCompress
 * starts a CompressTask, whose background step reads the options, reads the source video's width
 * and height, and derives an output size and bitrate from a quality level. It then applies any
 * explicit overrides and runs the library's processor. Progress values reach the listener while
 * the video is processed, and the final ResultData reaches it from onPostExecute. The option
 * fields are written by the task itself, and Manager creates a new instance for each call.
 */
package com.ba.videocompressor;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;

public class Processor {

    public interface ProcessListener{
        void onResult(ResultData data);
    }

    Context context;
    JSONObject options;

    String path="";
    String outputPath="";
    /**
     * Stays 1 unless the options give a quality; the switch treats 1 and any value other than 2 or
     * 3 the same way.
     */
    int quality=1;
    int width=0;
    int height=0;
    int startTimeMs=-1;
    int endTimeMs=-1;
    float speed=-1;
    int bitrate=-1;
    int frameRate=-1;//视频的帧率：FPS，表示每秒显示的帧数，通常情况下，帧率越高图像越流畅。
    int iFrameInterval=-2;//关键帧间隔，小于-1时不设置
    ProcessListener listener;

    int validSize;


    /**
     * Each progress value becomes a ResultData with ok true, msg "progress" and code 2, sent to
     * the same listener that later gets the final result.
     */
    VideoProgressListener progressListener=new VideoProgressListener() {
        @Override
        public void onProgress(float progress) {
            onResult(true,"progress",progress);
        }
    };

    public Processor(Context context, JSONObject options, ProcessListener listener) {
        this.context = context;
        this.options = options;
        this.listener =listener;
    }

    public void onCompress(){
        new CompressTask().execute();
    }

    class CompressTask extends AsyncTask<Integer,Integer, ResultData>{

        /**
         * Returns the final ResultData instead of throwing. A missing options object or path gives
         * an early false result; any exception, including unreadable metadata, gives false with
         * "error".
         */
        @Override
        protected ResultData doInBackground(Integer... integers) {
            try {

                //压缩参数
                if (options==null){
                    return new ResultData(false,"\u53c2\u6570\u9519\u8bef\uff01");
                }
                //视频路径
                if (!options.containsKey("path")){
                    return new ResultData(false,"\u89c6\u9891\u8def\u5f84\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                }
                path=options.getString("path");
                if (path.contains("file:///")){
                    path=path.replace("file://","");
                }
                //转换后视频路径
                if (options.containsKey("outputPath")){
                    outputPath=options.getString("outputPath");
                }
                if (TextUtils.isEmpty(outputPath)){
                    outputPath=getDefaultOutputPath(context);
                }

                //获取视频信息
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                int videowidth,videoheight;
                // Integer.parseInt throws if the width or height metadata is missing, which ends
                // in the outer catch. The finally block releases the retriever either way.
                try {
                    retr.setDataSource(context, Uri.parse(path));
                    videowidth=Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoheight=Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } finally {
                    retr.release();
                }

                //压缩质量1低压缩2中压缩3高压缩
                if (options.containsKey("quality")){
                    quality=options.getIntValue("quality");
                }
                // Worked example for a 1920x1080 source: the default case gives 1280x720 with
                // bitrate 27,648,000, and case 2 gives 960x540 with bitrate 5,184,000.
                switch (quality){
                    default:
                        width=videowidth*2/3;
                        height=videoheight*2/3;
                        bitrate=width*height*30;
                        break;
                    case 2:
                        width=videowidth/2;
                        height=videoheight/2;
                        bitrate=width*height*10;
                        break;
                    case 3:
                        width=videowidth/2;
                        height=videoheight/2;
                        // Same 960x540 size as case 2, but the bitrate uses a quarter of the
                        // pixels: 480*270*10 = 1,296,000 for a 1920x1080 source.
                        bitrate=width/2*(height/2)*10;
                        break;
                }

                // These reads come after the quality switch, so an explicit width, height or
                // bitrate replaces the value derived from quality.
                if (options.containsKey("width")){
                    width=options.getIntValue("width");
                }
                if (options.containsKey("height")){
                    height=options.getIntValue("height");
                }
                if (options.containsKey("startTimeMs")){
                    startTimeMs=options.getIntValue("startTimeMs");
                }
                if (options.containsKey("endTimeMs")){
                    endTimeMs=options.getIntValue("endTimeMs");
                }
                if (options.containsKey("speed")){
                    speed=options.getFloatValue("speed");
                }
                if (options.containsKey("bitrate")){
                    bitrate=options.getIntValue("bitrate");
                }
                if (options.containsKey("frameRate")){
                    frameRate=options.getIntValue("frameRate");
                }
                if (options.containsKey("iFrameInterval")){
                    iFrameInterval=options.getIntValue("iFrameInterval");
                }

                // Each setting below is passed to the library only when it is outside its "unset"
                // value. Width, height, bitrate and frameRate must be above 0, while start time,
                // end time and speed must be 0 or more.
                VideoProcessor.Processor processor= VideoProcessor.processor(context)
                        .input(path)
                        .output(outputPath);
                if (width>0){
                    processor.outWidth(width);
                }
                if (height>0){
                    processor.outHeight(height);
                }
                if (startTimeMs>=0){
                    processor.startTimeMs(startTimeMs);
                }
                if (endTimeMs>=0){
                    processor.endTimeMs(endTimeMs);
                }
                if (speed>=0){
                    processor.speed(speed);
                }
                if (bitrate>0){
                    processor.bitrate(bitrate);
                }
                if (frameRate>0){
                    processor.frameRate(frameRate);
                }
                // The default of -2 leaves the key-frame interval unset, while -1 and above are
                // passed through.
                if (iFrameInterval>=-1){
                    processor.iFrameInterval(iFrameInterval);
                }
                processor.progressListener(progressListener);
                processor.process();
            }catch (Exception e){
                e.printStackTrace();
                return new ResultData(false,"error");
            }
            return new ResultData(true,"success");
        }

        /**
         * Runs on the main thread after the background step, so the final result always follows
         * any progress reports sent during processing.
         */
        @Override
        protected void onPostExecute(ResultData data) {
            super.onPostExecute(data);
            listener.onResult(data);
        }
    }

    public static String getDefaultOutputPath(Context context){
        return getDefaultOutputPath(context,"/compress.mp4");
    }

    /**
     * Creates the app's external "compress" files directory if it is missing and appends the file
     * name after a slash. Every call without an outputPath resolves to the same file.
     */
    public static String getDefaultOutputPath(Context context,String fileName){
        String path = context.getExternalFilesDir("compress").getAbsolutePath();
        File file =new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        path=path+"/"+fileName;
        return path;
    }

    private void onResult(boolean ok,String msg){
        onResult(ok,msg,-1f);
    }

    /**
     * A progress above -1 marks the result as a progress report with code 2. Callers that pass -1
     * get a plain result with no code or progress set.
     */
    private void onResult(boolean ok,String msg,float progress){
        if (listener==null){
            return;
        }
        ResultData data=new ResultData();
        data.ok=ok;
        data.msg=msg;
        if (progress>-1){
            data.code=2;
            data.progress=progress;
        }
        listener.onResult(data);
    }
}
