package speechtotext.transcriber.forwhatsapp.voice.messages.to.text;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "speechtotext.transcriber.forwhatsapp.voice.messages.to.text";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.8";
  public static final String AD = "https://api.example/v1/endpoint";
  public static final String KEY = "YOUR_API_KEY";
}
