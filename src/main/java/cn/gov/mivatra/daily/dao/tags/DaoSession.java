/*
 * Holds a greenDAO session for the tag database with one TagDao. The constructor copies the shared
 * TagDao configuration and gives the copy an identity scope of the requested type. It then
 * registers the DAO for Tag, so generic session calls on Tag objects reach it.
 */
package cn.gov.mivatra.daily.dao.tags;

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

    private final DaoConfig tagDaoConfig;

    private final TagDao tagDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from any other session built from
        // the same map.
        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        tagDao = new TagDao(tagDaoConfig, this);

        registerDao(Tag.class, tagDao);
    }
    
    public void clear() {
        // Drops cached Tag objects so later loads read fresh rows from the database.
        tagDaoConfig.clearIdentityScope();
    }

    public TagDao getTagDao() {
        return tagDao;
    }

}
