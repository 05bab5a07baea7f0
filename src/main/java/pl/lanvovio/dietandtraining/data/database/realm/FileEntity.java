package pl.lanvovio.dietandtraining.data.database.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One media file of a workout day: its remote url, download status (initialized, downloading,
 * failed, completed) and, once downloaded, its local path.
 */
public class FileEntity extends RealmObject {
    @PrimaryKey
    private String id;
    private String url;
    private String date;
    private String status = "initialized";
    private String localPath;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
}
