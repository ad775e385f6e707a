/*
 * Wraps an untyped list. The no-argument constructor leaves it null, and the getter returns the
 * exact list passed in.
 */
package us.obvetra.app.nutrition.api.models.response;

import java.util.List;

public class NutritionProgramModelList {
    private List nutritionProgramModels;

    public NutritionProgramModelList() {
    }

    public NutritionProgramModelList(List nutritionProgramModels) {
        this.nutritionProgramModels = nutritionProgramModels;
    }

    public List getNutritionProgramModels() {
        return nutritionProgramModels;
    }
}
