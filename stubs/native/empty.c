/* Stand-in for the app's native libraries libffmpeg.so and libvideo-to-mp3.so: it holds no code,
 * so System.loadLibrary finds them; the conversion itself runs through
 * mp3.converter.video.converter.natives.VideoToMp3, which starts Debian's ffmpeg. */
