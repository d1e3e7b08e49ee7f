/*
 * Expropriation entry with a loss-of-possession date, an area, and the expropriator's or
 * acquirer's CNPJ. Its constructor wires cross-field rules: once any of the three fields is
 * filled, each empty one fails its non-null check, while an entry with all three empty raises
 * none. The date also gets format, ITR-date and current-date checks. Its isVazio treats a date
 * holding only the exercise as empty, which carries into those cross-field rules, the entry's
 * isVazio and pendency.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.util.Date;
import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ValidadorCNPJItr;
import serpro.ppgd.itr.ValidadorDataSimples;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaDesapropriacaoLista;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelDadosAquisicaoAlienacao;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class InformacaoDesapropriacao extends ObjetoNegocio
        implements ObjetoFicha {

    private static final String NOME_FICHA = "Desapropriação ou Alienação para Entidades Imunes do ITR";
    private Data dataPerdaPosse = new Data(this,
            "Data da Perda da Posse por Desapropriação ou Alienação") {
        // Esse método foi sobrescrito para não dar um erro de pendência quando
        // a data estiver preenchida apenas com o exercício.
        @Override
        public boolean isVazio() {
            // Compares the trimmed text with ConstantesGlobais.EXERCICIO exactly; any other
            // content falls through to the normal emptiness test.
            if (asString().trim().equals(ConstantesGlobais.EXERCICIO)) {
                return true;
            }
            return super.isVazio();
        }
    };
    private AreaHectares area = new AreaHectares(this, "Área Desapropriada ou Alienada - ha");
    private CNPJ cnpjDesaproprianteAdquirente = new CNPJ(this,
            "CNPJ do Desapropriante ou do Adquirente");

    public InformacaoDesapropriacao() {
        dataPerdaPosse.addValidador(new ValidadorDataSimples((byte) 3));
        dataPerdaPosse.addValidador(new ValidadorDataITR((byte) 2,
                MensagemUtil.getMensagem("156")));
        // validarImplementado replaces the plain non-null test. It returns a result at this
        // validator's severity only when the date is empty and the CNPJ or the area is filled;
        // otherwise it returns null. Example: with the CNPJ filled and the area and date empty, a
        // finding is raised here and on the area, but none on the CNPJ.
        dataPerdaPosse.addValidador(new ValidadorNaoNulo((byte) 3,
                MensagemUtil.getMensagem("155")) {

            @Override
            public RetornoValidacao validarImplementado() {
                // The fields are read from the outer object when validation runs, so a replacement
                // set through setData, setArea or setCnpjDesaproprianteAdquirente is what gets
                // compared.
                if ((dataPerdaPosse.isVazio())
                        && ((!cnpjDesaproprianteAdquirente.isVazio()) || (!area.isVazio()))) {
                    return new RetornoValidacao(getSeveridade());
                }
                return null;
            }
        });
        // Compares the date this validator is attached to with a Data built with a null owner and
        // filled from the current clock.
        dataPerdaPosse.addValidador(new ValidadorDefault((byte) 2) {
            public RetornoValidacao validarImplementado() {
                Data dataPassada = (Data) getInformacao();
                Data dataLimite = new Data(null, "");
                dataLimite.setConteudo(new Date());
                // When maisAntiga on the current date, given the entered date, returns true, the
                // validator sets message 300040 and level 2 both on itself and in the returned
                // result; otherwise it returns null.
                boolean maiorQueDataLimite = dataLimite.maisAntiga(dataPassada);
                if (maiorQueDataLimite) {
                    setMensagemValidacao(MensagemUtil.getMensagem("300040"));
                    setSeveridade((byte) 2);
                    return new RetornoValidacao(MensagemUtil.getMensagem("300040"), (byte) 2);

                }
                return null;
            }
        });
        cnpjDesaproprianteAdquirente.addValidador(new ValidadorCNPJItr((byte) 3));
        // Same pattern as the date rule: the CNPJ is required only when the date or the area is
        // filled.
        cnpjDesaproprianteAdquirente.addValidador(new ValidadorNaoNulo((byte) 3,
                MensagemUtil.getMensagem("175")) {

            @Override
            public RetornoValidacao validarImplementado() {
                if ((cnpjDesaproprianteAdquirente.isVazio())
                        && ((!dataPerdaPosse.isVazio()) || (!area.isVazio()))) {
                    return new RetornoValidacao(getSeveridade());
                }
                return null;
            }
        });
        // The area is required only when the CNPJ or the date is filled; a date holding just the
        // exercise counts as empty here.
        area.addValidador(new ValidadorNaoNulo((byte) 3, MensagemUtil.getMensagem("170")) {

            @Override
            public RetornoValidacao validarImplementado() {
                if ((area.isVazio())
                        && ((!cnpjDesaproprianteAdquirente.isVazio()) || (!dataPerdaPosse.isVazio()))) {
                    return new RetornoValidacao(getSeveridade());
                }
                return null;
            }
        });
        setFicha(NOME_FICHA);
    }

    /**
     * @return Retorna o atributo data.
     */
    public Data getData() {
        return dataPerdaPosse;
    }

    /**
     * @param aData Atribui o atributo data.
     */
    public void setData(Data aData) {
        dataPerdaPosse = aData;
    }

    /**
     * @return Retorna o atributo area.
     */
    public AreaHectares getArea() {
        return area;
    }

    /**
     * @param aArea Atribui o atributo área.
     */
    public void setArea(AreaHectares aArea) {
        area = aArea;
    }

    /**
     * @return Retorna o atributo cnpjDesaproprianteAdquirente.
     */
    public CNPJ getCnpjDesaproprianteAdquirente() {
        return cnpjDesaproprianteAdquirente;
    }

    /**
     * @param aCnpjDesaproprianteAdquirente Atribui o atributo cnpjDesaproprianteAdquirente.
     */
    public void setCnpjDesaproprianteAdquirente(CNPJ aCnpjDesaproprianteAdquirente) {
        cnpjDesaproprianteAdquirente = aCnpjDesaproprianteAdquirente;
    }

    @Override
    public boolean isVazio() {
        // Empty only when all three fields are empty, using the date's exercise-aware isVazio.
        boolean vazio = cnpjDesaproprianteAdquirente.isVazio();
        vazio = vazio && dataPerdaPosse.isVazio();
        vazio = vazio && area.isVazio();
        return vazio;
    }
    
    @Override
    protected List recuperarListaCamposPendencia(){
    	// Adds area, date and CNPJ after the superclass list, in that order.
    	List retorno = super.recuperarListaCamposPendencia();
    	
    	retorno.add(getArea());
    	retorno.add(getData());
    	retorno.add(getCnpjDesaproprianteAdquirente());
    	
    	return retorno;
    }
    
    public String getClasseFicha() {
        return PainelDadosAquisicaoAlienacao.class.getName();
    }
    
    public String getNomeAba() {
        return PainelAbaDesapropriacaoLista.NOME_ABA;
    }
    
    @Override
    public String getTituloFichaDashboard() {
        return null;
    }
}
