/*
 * Validator that passes the given severity to ValidadorDefault and turns on its empty-value check;
 * its own validarImplementado returns null and adds no failure.
 */
package serpro.ppgd.itr.atividadeextrativa;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;


public class ValidadorArea extends ValidadorDefault
{

    public ValidadorArea( byte severidade )
    {
        super( severidade );
        setVerificaVazio( true );
    }

    public RetornoValidacao validarImplementado()
    {
        return null;
    }

}
