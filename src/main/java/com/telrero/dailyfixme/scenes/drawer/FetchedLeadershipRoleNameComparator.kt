/*
 * Orders leadership roles by name in ascending order through compareValues.
 */
package com.telrero.dailyfixme.scenes.drawer

import com.telrero.dailyfixme.models.LeadershipRole

class FetchedLeadershipRoleNameComparator: Comparator<LeadershipRole> {
    override fun compare(o1: LeadershipRole, o2: LeadershipRole): Int = 
        compareValues(o1.name, o2.name)
}
