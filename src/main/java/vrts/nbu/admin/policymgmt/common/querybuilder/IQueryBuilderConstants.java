package vrts.nbu.admin.policymgmt.common.querybuilder;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * The texts of the query builder's rule actions.
 */
public interface IQueryBuilderConstants extends LocalizedString {
}
