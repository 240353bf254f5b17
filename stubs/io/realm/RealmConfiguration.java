// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Which Realm to open: its file name, schema version, classes (from the modules) and migration. */
public class RealmConfiguration {
    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;
    private final long schemaVersion;
    private final Set<Class<? extends RealmModel>> modelClasses;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = DEFAULT_REALM_NAME;
        this.schemaVersion = builder.schemaVersion;
        this.modelClasses = Collections.unmodifiableSet(builder.modelClasses);
        this.migration = builder.migration;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    Set<Class<? extends RealmModel>> getModelClasses() {
        return modelClasses;
    }

    public static class Builder {
        private long schemaVersion;
        /**
         * Starts empty, so a configuration built without modules() lists no classes and where()
         * rejects each class; the library's builder starts with the app's default module instead.
         */
        private final Set<Class<? extends RealmModel>> modelClasses = new LinkedHashSet<>();
        private RealmMigration migration;

        public Builder() {
            Realm.checkInit();
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                        + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** The classes of this Realm are those listed by the modules' @RealmModule(classes = ...). */
        @SuppressWarnings("unchecked")
        public Builder modules(Object baseModule, Object... additionalModules) {
            modelClasses.clear();
            Object[] modules = new Object[additionalModules.length + 1];
            modules[0] = baseModule;
            System.arraycopy(additionalModules, 0, modules, 1, additionalModules.length);
            for (Object module : modules) {
                RealmModule annotation = module == null ? null : module.getClass().getAnnotation(RealmModule.class);
                if (annotation == null) {
                    throw new IllegalArgumentException(module + " is not a RealmModule. Add @RealmModule to the class definition.");
                }
                // Only the classes attribute is read, so a module marked allClasses = true adds
                // nothing here, while the library takes in every model class.
                for (Class<?> clazz : Arrays.asList(annotation.classes())) {
                    modelClasses.add((Class<? extends RealmModel>) clazz);
                }
            }
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
