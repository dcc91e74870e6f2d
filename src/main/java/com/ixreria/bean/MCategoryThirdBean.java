/*
 * Holds an array of projects, each an id, a name and a description, kept by reference as set.
 */
package com.ixreria.bean;

public class MCategoryThirdBean {
    private MCategoryThirdItemBean[] projects;

    /**
     * A non-static inner class, so an item created outside this class needs an enclosing instance,
     * as in bean.new MCategoryThirdItemBean().
     */
    public class MCategoryThirdItemBean {
        private String dsc;
        private int id;
        private String name;

        public String getDsc() {
            return dsc;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDsc(String dsc) {
            this.dsc = dsc;
        }

        public void setId(int id) {
            this.id = id;
        }


        public void setName(String name) {
            this.name = name;
        }

    }

    public MCategoryThirdItemBean[] getProjects() {
        return projects;
    }

    /**
     * Keeps the given array itself, so later edits to its elements show through getProjects.
     */
    public void setProjects(MCategoryThirdItemBean[] projects) {
        this.projects = projects;
    }
}
