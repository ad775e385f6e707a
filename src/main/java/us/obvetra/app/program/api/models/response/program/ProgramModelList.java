/*
 * Wraps an untyped list. The no-argument constructor leaves it null, and the getter returns the
 * list as given.
 */
package us.obvetra.app.program.api.models.response.program;

import java.util.List;

public class ProgramModelList {
    private List programModels;

    public ProgramModelList() {
    }

    public ProgramModelList(List programModels) {
        this.programModels = programModels;
    }

    public List getProgramModels() {
        return programModels;
    }
}
