/*
 * Turns the master's shared DaoConfig map into one session's DAOs. Each config is cloned and given
 * its own identity scope before a DAO is built on it. Each DAO is then registered under its entity
 * class, so the session's generic calls on an entity reach the right DAO.
 */
package com.galrivia.translate.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galrivia.translatecnen.Entity.SourceRecentUse;
import com.galrivia.translatecnen.Entity.TargetRecentUse;
import com.galrivia.translatecnen.Entity.TranslatedData;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sourceRecentUseDaoConfig;
    private final DaoConfig targetRecentUseDaoConfig;
    private final DaoConfig translatedDataDaoConfig;

    private final SourceRecentUseDao sourceRecentUseDao;
    private final TargetRecentUseDao targetRecentUseDao;
    private final TranslatedDataDao translatedDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope; other sessions and the master's map
        // keep theirs untouched.
        sourceRecentUseDaoConfig = daoConfigMap.get(SourceRecentUseDao.class).clone();
        sourceRecentUseDaoConfig.initIdentityScope(type);

        targetRecentUseDaoConfig = daoConfigMap.get(TargetRecentUseDao.class).clone();
        targetRecentUseDaoConfig.initIdentityScope(type);

        translatedDataDaoConfig = daoConfigMap.get(TranslatedDataDao.class).clone();
        translatedDataDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are scoped, because each DAO keeps the
        // config it is given.
        sourceRecentUseDao = new SourceRecentUseDao(sourceRecentUseDaoConfig, this);
        targetRecentUseDao = new TargetRecentUseDao(targetRecentUseDaoConfig, this);
        translatedDataDao = new TranslatedDataDao(translatedDataDaoConfig, this);

        // Maps the entity class to its DAO, so inherited session methods that take an entity
        // object find the DAO that knows its table.
        registerDao(SourceRecentUse.class, sourceRecentUseDao);
        registerDao(TargetRecentUse.class, targetRecentUseDao);
        registerDao(TranslatedData.class, translatedDataDao);
    }

    public SourceRecentUseDao getSourceRecentUseDao() {
        return sourceRecentUseDao;
    }

    public TargetRecentUseDao getTargetRecentUseDao() {
        return targetRecentUseDao;
    }

    public TranslatedDataDao getTranslatedDataDao() {
        return translatedDataDao;
    }
}
