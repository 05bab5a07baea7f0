package pl.lanvovio.dietandtraining.data.database.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * An exercise video: its files, played in order, and how often they repeat (-1 = loop).
 */
public class VideoEntity extends RealmObject {
    private RealmList<FileEntity> fileEntities = new RealmList<>();
    private int repeat;

    public RealmList<FileEntity> getFileEntities() { return fileEntities; }
    public void setFileEntities(RealmList<FileEntity> fileEntities) { this.fileEntities = fileEntities; }
    public int getRepeat() { return repeat; }
    public void setRepeat(int repeat) { this.repeat = repeat; }
}
