package mc.doryan.fr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SpigotUpdater {
  private final boolean upToDate;
  
  // The newest published version is the first line of the text at updateUrl.
  public SpigotUpdater(String updateUrl, String version) throws IOException {
    // An empty text makes readLine give null, which String.valueOf turns into "null", so the
    // plugin then counts as not up to date.
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(updateUrl).openStream(), StandardCharsets.UTF_8))) {
      this.upToDate = version.equals(String.valueOf(reader.readLine()).trim());
    } 
  }
  
  // True when the running version is the newest one
  public boolean isUpToDate() {
    return this.upToDate;
  }
}
