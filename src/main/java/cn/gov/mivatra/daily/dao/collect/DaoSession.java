/*
 * Gives access to the collect DAOs for a single session. The constructor clones each DAO's
 * configuration from DaoMaster's shared map, gives every clone its own identity scope, builds the
 * DAOs on those clones and registers them by entity class so the base session can route generic
 * calls. clear empties only this session's entity caches.
 */
package cn.gov.mivatra.daily.dao.collect;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs are per-session clones, so identity caches are not shared with other sessions from
     * the same DaoMaster.
     */
    private final DaoConfig collect_textDaoConfig;
    private final DaoConfig collect_imgDaoConfig;

    private final Collect_textDao collect_textDao;
    private final Collect_imgDao collect_imgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must contain Collect_textDao, as DaoMaster's constructor ensures; otherwise
        // get returns null and clone throws. Cloning means initIdentityScope below affects only
        // this session.
        collect_textDaoConfig = daoConfigMap.get(Collect_textDao.class).clone();
        collect_textDaoConfig.initIdentityScope(type);

        collect_imgDaoConfig = daoConfigMap.get(Collect_imgDao.class).clone();
        collect_imgDaoConfig.initIdentityScope(type);

        collect_textDao = new Collect_textDao(collect_textDaoConfig, this);
        collect_imgDao = new Collect_imgDao(collect_imgDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the DAO for a given object.
        registerDao(Collect_text.class, collect_textDao);
        registerDao(Collect_img.class, collect_imgDao);
    }
    
    /**
     * Drops every cached entity in both identity scopes, so later loads read fresh rows from the
     * database.
     */
    public void clear() {
        collect_textDaoConfig.clearIdentityScope();
        collect_imgDaoConfig.clearIdentityScope();
    }

    public Collect_textDao getCollect_textDao() {
        return collect_textDao;
    }

    public Collect_imgDao getCollect_imgDao() {
        return collect_imgDao;
    }

}
