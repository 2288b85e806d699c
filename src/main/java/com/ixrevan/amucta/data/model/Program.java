/*
 * Holds one academic program's details as plain string fields, filled through setters and read
 * back through getters. Nothing is validated or converted: each getter returns exactly what its
 * setter last stored, or null if that setter was never called, and values such as duration and
 * fees stay as text.
 */
package com.ixrevan.amucta.data.model;

public class Program {
    /**
     * Each field starts null until set. Fees and duration are free text, so any formatting or
     * arithmetic on them is left to the caller.
     */
    private String id, name, shortName, levelName, duration, entryRequirements, fees;

    private String description, accreditationYear;

    public String getAccreditationYear() {
        return accreditationYear;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEntryRequirements() {
        return entryRequirements;
    }

    public String getFees() {
        return fees;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setAccreditationYear(String accreditationYear) {
        this.accreditationYear = accreditationYear;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEntryRequirements(String entryRequirements) {
        this.entryRequirements = entryRequirements;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
