// Stand-in for ML Kit's RemoteModelManager (com.google.mlkit:common): no model server here; a
// download completes at once and the set of downloaded models is kept in memory for the process.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private final Set<RemoteModel> downloadedModels = new LinkedHashSet<>();

    private RemoteModelManager() {}

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelClass) {
        Set<T> models = new LinkedHashSet<>();
        for (RemoteModel model : downloadedModels) {
            if (modelClass.isInstance(model)) models.add(modelClass.cast(model));
        }
        return Tasks.forResult(models);
    }

    public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        // Conditions are ignored and nothing reaches disk; a model counts as downloaded only if an
        // equal object, by equals and hashCode, was passed here.
        downloadedModels.add(model);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
        downloadedModels.remove(model);
        return Tasks.forResult(null);
    }
}
