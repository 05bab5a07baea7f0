package pl.lanvovio.dietandtraining.data.database.realm;

import io.realm.RealmObject;

/**
 * An audio track (lector) of a workout or exercise: its file, its slug and the start offset.
 */
public class AudioEntity extends RealmObject {
    private FileEntity fileEntities;
    private String typeSlug;
    private int start;

    public FileEntity getFileEntities() { return fileEntities; }
    public void setFileEntities(FileEntity fileEntities) { this.fileEntities = fileEntities; }
    public String getTypeSlug() { return typeSlug; }
    public void setTypeSlug(String typeSlug) { this.typeSlug = typeSlug; }
    public int getStart() { return start; }
    public void setStart(int start) { this.start = start; }
}
